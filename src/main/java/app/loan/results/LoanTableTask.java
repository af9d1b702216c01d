/*
 * Builds the six tables of the advanced loan report as Android TableRow views from a
 * LoanAdvancedRecord and attaches them to LoanAdvancedActivity. doInBackground wraps the record in
 * LoanReportTables, which supplies the context, colours, header arrays and the computed loan. From
 * these it builds three yearly tables from periodSummaryList and three monthly tables from
 * payments, filling each row cell by cell with a switch on the column index. The row lists are
 * returned in a fixed order, which onPostExecute relies on when it adds them to the activity's
 * tables on the UI thread and shows the first one.
 */
package app.loan.results;

import android.content.Context;
import android.os.AsyncTask;
import android.view.Gravity;
import android.widget.TableRow;
import android.widget.TextView;

import app.loan.format.CurrencyFormatter;
import app.format.DateFormat;
import app.loan.model.LoanAdvancedRecord;
import app.loan.model.PaymentRow;
import app.loan.model.PeriodSummary;
import app.report2.LoanReportTables;

import com.rennorix.compoundinterestcalculator.R;
import com.rennorix.compoundinterestcalculator.ui.LoanAdvancedActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Objects;

public final class LoanTableTask extends AsyncTask {

    /**
     * Set from the constructor's Context; used as the Context for LoanReportTables and as the
     * target of onPostExecute.
     */
    public LoanAdvancedActivity activity;

    /**
     * Throws ClassCastException if the Context is not a LoanAdvancedActivity.
     */
    public LoanTableTask(Context calculator) {
        this.activity = (LoanAdvancedActivity) calculator;
    }

    @Override
    public final Object doInBackground(Object[] objects) {

        // Only the first element is used, so execute must be given at least one record or
        // records[0] throws ArrayIndexOutOfBoundsException.
        LoanAdvancedRecord[] records = (LoanAdvancedRecord[]) objects;
        // Holds one row list per table, in the order yearly loan, yearly repayment, yearly offset,
        // monthly loan, monthly repayment, monthly offset; onPostExecute reads them back by index
        // 0 to 5.
        ArrayList<ArrayList<TableRow>> loanResultsList = new ArrayList<>();
        LoanReportTables loanResultsTables = new LoanReportTables(activity, records[0]);

        // Loan Report

        ArrayList<TableRow> loanRows = new ArrayList<>();
        // The column count comes from the second header row; the switch fills columns 0 to 3 only,
        // so any further column would get a TextView with no text.
        int loanCols = LoanReportTables.yearlyLoanHeaders[1].length;
        loanResultsTables.addHeaderRows(loanRows, LoanReportTables.yearlyLoanHeaders);
        // colorIdx does two jobs here: its parity picks the row background and its value is
        // printed in column 0 as the period number, starting at 1.
        int colorIdx = 1;
        for (PeriodSummary row : loanResultsTables.loan.periodSummaryList) {
            TableRow tableRow = new TableRow(loanResultsTables.context);
            // Example: rows 1, 3 and 5 get custom_table_odd_row and rows 2 and 4 get
            // custom_table_even_row.
            int bgRes = (colorIdx % 2 == 0)
                    ? R.drawable.custom_table_even_row
                    : R.drawable.custom_table_odd_row;
            for (int c = 0; c < loanCols; c++) {
                TextView tv = new TextView(loanResultsTables.context);
                tv.setBackgroundResource(bgRes);
                tv.setGravity(Gravity.RIGHT);
                tv.setTextAppearance(loanResultsTables.context, R.style.TextAppearance_MaterialComponents_Body2);
                tv.setTextColor(loanResultsTables.cellTextColor);
                switch (c) {
                    case 0: tv.setText(String.valueOf(colorIdx)); break;
                    case 1: tv.setText(CurrencyFormatter.format(row.principalPaid)); break;
                    case 2: tv.setText(CurrencyFormatter.format(row.interest)); break;
                    case 3: tv.setText(CurrencyFormatter.format(row.outstanding)); break;
                }
                tableRow.addView(tv);
            }
            loanRows.add(tableRow);
            colorIdx++;
        }
        // Footer totals come from the whole-loan fields of loan, not from adding up the rows
        // above.
        int ftCol = LoanReportTables.yearlyLoanHeaders[1].length;
        TableRow footerRow = new TableRow(loanResultsTables.context);
        for (int c = 0; c < ftCol; c++) {
            TextView tv = new TextView(loanResultsTables.context);
            tv.setBackgroundResource(R.drawable.custom_table_footer);
            tv.setGravity(Gravity.RIGHT);
            tv.setTextAppearance(loanResultsTables.context, R.style.TextAppearance_MaterialComponents_Subtitle2);
            tv.setTextColor(loanResultsTables.footerTextColor);
            switch (c) {
                case 0: tv.setText("Total"); break;
                case 1: tv.setText(CurrencyFormatter.format(loanResultsTables.loan.principalPaid)); break;
                case 2: tv.setText(CurrencyFormatter.format(loanResultsTables.loan.interestPaid)); break;
                // The outstanding column's total cell is always shown as zero.
                case 3: tv.setText(CurrencyFormatter.format(BigDecimal.ZERO)); break;
            }
            footerRow.addView(tv);
        }
        loanRows.add(footerRow);
        loanResultsList.add(loanRows);

        // Repayment Report

        ArrayList<TableRow> repayRows = new ArrayList<>();
        // The same row-and-footer pattern is repeated with the repayment headers and the payment,
        // extraPayment and expense fields.
        int repayCols = LoanReportTables.yearlyRepaymentHeaders[1].length;
        loanResultsTables.addHeaderRows(repayRows, LoanReportTables.yearlyRepaymentHeaders);
        colorIdx = 1;
        for (PeriodSummary row : loanResultsTables.loan.periodSummaryList) {
            TableRow tableRow = new TableRow(loanResultsTables.context);
            int bgRes = (colorIdx % 2 == 0)
                    ? R.drawable.custom_table_even_row
                    : R.drawable.custom_table_odd_row;
            for (int c = 0; c < repayCols; c++) {
                TextView tv = new TextView(loanResultsTables.context);
                tv.setBackgroundResource(bgRes);
                tv.setGravity(Gravity.RIGHT);
                tv.setTextAppearance(loanResultsTables.context, R.style.TextAppearance_MaterialComponents_Body2);
                tv.setTextColor(loanResultsTables.cellTextColor);
                switch (c) {
                    case 0: tv.setText(String.valueOf(colorIdx)); break;
                    case 1: tv.setText(CurrencyFormatter.format(row.payment)); break;
                    case 2: tv.setText(CurrencyFormatter.format(row.extraPayment)); break;
                    case 3: tv.setText(CurrencyFormatter.format(row.expense)); break;
                }
                tableRow.addView(tv);
            }
            repayRows.add(tableRow);
            colorIdx++;
        }
        ftCol = LoanReportTables.yearlyRepaymentHeaders[1].length;
        footerRow = new TableRow(loanResultsTables.context);
        for (int c = 0; c < ftCol; c++) {
            TextView tv = new TextView(loanResultsTables.context);
            tv.setBackgroundResource(R.drawable.custom_table_footer);
            tv.setGravity(Gravity.RIGHT);
            tv.setTextAppearance(loanResultsTables.context, R.style.TextAppearance_MaterialComponents_Subtitle2);
            tv.setTextColor(loanResultsTables.footerTextColor);
            switch (c) {
                case 0: tv.setText("Total"); break;
                // The footer uses the loan-wide scheduledRepaymentsPaid, extraRepaymentsPaid and
                // expensesPaid totals.
                case 1: tv.setText(CurrencyFormatter.format(loanResultsTables.loan.scheduledRepaymentsPaid)); break;
                case 2: tv.setText(CurrencyFormatter.format(loanResultsTables.loan.extraRepaymentsPaid)); break;
                case 3: tv.setText(CurrencyFormatter.format(loanResultsTables.loan.expensesPaid)); break;
            }
            footerRow.addView(tv);
        }
        repayRows.add(footerRow);
        loanResultsList.add(repayRows);

        // Offset Report

        ArrayList<TableRow> offsetRows = new ArrayList<>();
        int offsetCols = LoanReportTables.yearlyOffsetHeaders[1].length;
        loanResultsTables.addHeaderRows(offsetRows, LoanReportTables.yearlyOffsetHeaders);
        colorIdx = 1;
        for (PeriodSummary row : loanResultsTables.loan.periodSummaryList) {
            TableRow tableRow = new TableRow(loanResultsTables.context);
            int bgRes = (colorIdx % 2 == 0)
                    ? R.drawable.custom_table_even_row
                    : R.drawable.custom_table_odd_row;
            for (int c = 0; c < offsetCols; c++) {
                TextView tv = new TextView(loanResultsTables.context);
                tv.setBackgroundResource(bgRes);
                tv.setGravity(Gravity.RIGHT);
                tv.setTextAppearance(loanResultsTables.context, R.style.TextAppearance_MaterialComponents_Body2);
                tv.setTextColor(loanResultsTables.cellTextColor);
                switch (c) {
                    case 0: tv.setText(String.valueOf(colorIdx)); break;
                    case 1:
                        // compareTo ignores BigDecimal scale, so 5.0 and 5.00 count as equal and
                        // only minRate is printed; with a min of 4.5 and a max of 5.25 the cell
                        // reads "4.5 to 5.25". Rates are printed with toString, not
                        // CurrencyFormatter.
                        String txt = row.minRate.compareTo(row.maxRate) == 0
                                ? row.minRate.toString()
                                : row.minRate + " to " + row.maxRate;
                        tv.setText(txt);
                        break;
                    case 2: tv.setText(CurrencyFormatter.format(row.charge)); break;
                    case 3: tv.setText(CurrencyFormatter.format(row.reserveBalance)); break;
                }
                tableRow.addView(tv);
            }
            offsetRows.add(tableRow);
            colorIdx++;
        }
        int offsetFtCol = LoanReportTables.yearlyOffsetHeaders[1].length;
        footerRow = new TableRow(loanResultsTables.context);
        for (int c = 0; c < offsetFtCol; c++) {
            TextView tv = new TextView(loanResultsTables.context);
            tv.setBackgroundResource(R.drawable.custom_table_footer);
            tv.setGravity(Gravity.RIGHT);
            tv.setTextAppearance(loanResultsTables.context, R.style.TextAppearance_MaterialComponents_Subtitle2);
            tv.setTextColor(loanResultsTables.footerTextColor);
            switch (c) {
                case 0: tv.setText("Total"); break;
                case 1:
                    // The same single-value-or-range rule as the rows, applied to the loan-wide
                    // minRate and maxRate.
                    String txt = loanResultsTables.loan.minRate
                            .compareTo(loanResultsTables.loan.maxRate) == 0
                            ? loanResultsTables.loan.minRate.toString()
                            : loanResultsTables.loan.minRate + " to " + loanResultsTables.loan.maxRate;
                    tv.setText(txt);
                    break;
                // The charge column's total is amountDeposited plus amountWithdrawn.
                case 2: tv.setText(CurrencyFormatter.format(
                        loanResultsTables.loan.amountDeposited.add(loanResultsTables.loan.amountWithdrawn))
                ); break;
                // The last column shows the final accountBalance rather than a sum.
                case 3: tv.setText(CurrencyFormatter.format(loanResultsTables.loan.accountBalance)); break;
            }
            footerRow.addView(tv);
        }
        offsetRows.add(footerRow);
        loanResultsList.add(offsetRows);

        // Monthly Loan Report

        loanCols = LoanReportTables.monthlyLoanHeaders[1].length;
        ArrayList<TableRow> monthLoanRows = new ArrayList<>();
        // Per-year running sums for the year footer: interestTotal collects each row's
        // principalPaid (column 1) and offsetTotal each row's interest (column 2); both are reset
        // after every footer.
        BigDecimal interestTotal = BigDecimal.ZERO, offsetTotal = BigDecimal.ZERO;
        // Each monthly table starts with a title row and a blank spacer, and year sections then
        // repeat below.
        loanResultsTables.addTitleRow(monthLoanRows, loanCols, LoanReportTables.monthlyTitles[0]);
        loanResultsTables.addBlankRow(monthLoanRows);
        // hdrFlag requests a section header before the next payment row; it starts true so year 1
        // gets one, and it is set again after each year footer.
        boolean hdrFlag = true;
        int yr = 1;
        int paymentIdx = 1;
        colorIdx = 1;
        // Used to close the last year even when it has fewer than 12 payments.
        int numPayments = loanResultsTables.loan.payments.size();
        for (PaymentRow row : loanResultsTables.loan.payments) {
            if (hdrFlag) {
                // addSectionRows receives the current year number yr, so each section is headed by
                // its own year.
                loanResultsTables.addSectionRows(monthLoanRows, yr, loanCols,
                        LoanReportTables.monthlyLoanHeaders);
                hdrFlag = false;
            }
            TableRow tableRow = new TableRow(loanResultsTables.context);
            int bgRes = (colorIdx % 2 == 0)
                    ? R.drawable.custom_table_even_row
                    : R.drawable.custom_table_odd_row;
            for (int c = 0; c < loanCols; c++) {
                TextView tv = new TextView(loanResultsTables.context);
                tv.setBackgroundResource(bgRes);
                tv.setGravity(Gravity.RIGHT);
                tv.setTextAppearance(loanResultsTables.context, R.style.TextAppearance_MaterialComponents_Body2);
                tv.setTextColor(loanResultsTables.cellTextColor);
                switch (c) {
                    case 0: tv.setText(DateFormat.formatDate(row.date)); break;
                    case 1:
                        tv.setText(CurrencyFormatter.format(row.principalPaid));
                        // Sums are added while the cell is built, so each sum only sees the rows
                        // of the current year section.
                        interestTotal = interestTotal.add(row.principalPaid);
                        break;
                    case 2:
                        tv.setText(CurrencyFormatter.format(row.interest));
                        offsetTotal = offsetTotal.add(row.interest);
                        break;
                    case 3: tv.setText(CurrencyFormatter.format(row.outstanding)); break;
                }
                tableRow.addView(tv);
            }
            monthLoanRows.add(tableRow);
            // A year footer follows every 12th payment and the final one. Example: 30 payments
            // give footers after payments 12, 24 and 30, labelled years 1, 2 and 3; an empty
            // payments list leaves only the title and blank row.
            if (paymentIdx % 12 == 0 || paymentIdx == numPayments) {
                TableRow ftrow = new TableRow(loanResultsTables.context);
                for (int c = 0; c < loanCols; c++) {
                    TextView tv = new TextView(loanResultsTables.context);
                    tv.setBackgroundResource(R.drawable.custom_table_footer);
                    tv.setGravity(Gravity.RIGHT);
                    tv.setTextAppearance(loanResultsTables.context, R.style.TextAppearance_MaterialComponents_Subtitle2);
                    tv.setTextColor(loanResultsTables.footerTextColor);
                    switch (c) {
                        case 0: tv.setText("Total"); break;
                        case 1: tv.setText(CurrencyFormatter.format(interestTotal)); break;
                        case 2: tv.setText(CurrencyFormatter.format(offsetTotal)); break;
                        // Unlike the summed columns, this footer cell shows the balance after the
                        // section's last payment.
                        case 3: tv.setText(CurrencyFormatter.format(row.outstanding)); break;
                    }
                    ftrow.addView(tv);
                }
                monthLoanRows.add(ftrow);
                loanResultsTables.addBlankRow(monthLoanRows);
                yr++;
                interestTotal = BigDecimal.ZERO;
                offsetTotal = BigDecimal.ZERO;
                hdrFlag = true;
                // Set to 0 so the increment below makes it 1, restarting the shading with an odd
                // row in each new year.
                colorIdx = 0;
            }
            colorIdx++;
            paymentIdx++;
        }
        loanResultsList.add(monthLoanRows);


        // Monthly Repayment Report

        repayCols = LoanReportTables.monthlyRepaymentHeaders[1].length;
        ArrayList<TableRow> monthRepayRows = new ArrayList<>();
        // Year sums of payment, extraPayment and expense, one per money column, reset after each
        // footer.
        BigDecimal principalTotal = BigDecimal.ZERO, extraTotal = BigDecimal.ZERO, feeTotal = BigDecimal.ZERO;

        loanResultsTables.addTitleRow(monthRepayRows, repayCols, LoanReportTables.monthlyTitles[1]);
        loanResultsTables.addBlankRow(monthRepayRows);
        hdrFlag = true;
        yr = 1;
        paymentIdx = 1;
        colorIdx = 1;
        // Same counters and year-splitting rule as the monthly loan table, restarted for this
        // table.
        numPayments = loanResultsTables.loan.payments.size();

        for (PaymentRow row : loanResultsTables.loan.payments) {
            if (hdrFlag) {
                loanResultsTables.addSectionRows(monthRepayRows, yr, repayCols,
                        LoanReportTables.monthlyRepaymentHeaders);
                hdrFlag = false;
            }
            TableRow tableRow = new TableRow(loanResultsTables.context);
            int bgRes = (colorIdx % 2 == 0)
                    ? R.drawable.custom_table_even_row
                    : R.drawable.custom_table_odd_row;
            for (int c = 0; c < repayCols; c++) {
                TextView tv = new TextView(loanResultsTables.context);
                tv.setBackgroundResource(bgRes);
                tv.setGravity(Gravity.RIGHT);
                tv.setTextAppearance(loanResultsTables.context, R.style.TextAppearance_MaterialComponents_Body2);
                tv.setTextColor(loanResultsTables.cellTextColor);
                switch (c) {
                    case 0: tv.setText(DateFormat.formatDate(row.date)); break;
                    case 1:
                        tv.setText(CurrencyFormatter.format(row.payment));
                        // Adding at the moment the cell is written keeps the footer equal to the
                        // sum of the visible rows of that year.
                        principalTotal = principalTotal.add(row.payment);
                        break;
                    case 2:
                        tv.setText(CurrencyFormatter.format(row.extraPayment));
                        extraTotal = extraTotal.add(row.extraPayment);
                        break;
                    case 3:
                        tv.setText(CurrencyFormatter.format(row.expense));
                        feeTotal = feeTotal.add(row.expense);
                        break;
                }
                tableRow.addView(tv);
            }
            monthRepayRows.add(tableRow);
            // Closes a year after every 12th payment or the final one, as in the monthly loan
            // table.
            if (paymentIdx % 12 == 0 || paymentIdx == numPayments) {
                TableRow ftrow = new TableRow(loanResultsTables.context);
                for (int c = 0; c < repayCols; c++) {
                    TextView tv = new TextView(loanResultsTables.context);
                    tv.setBackgroundResource(R.drawable.custom_table_footer);
                    tv.setGravity(Gravity.RIGHT);
                    tv.setTextAppearance(loanResultsTables.context, R.style.TextAppearance_MaterialComponents_Subtitle2);
                    tv.setTextColor(loanResultsTables.footerTextColor);
                    switch (c) {
                        case 0: tv.setText("Total"); break;
                        case 1: tv.setText(CurrencyFormatter.format(principalTotal)); break;
                        case 2: tv.setText(CurrencyFormatter.format(extraTotal)); break;
                        case 3: tv.setText(CurrencyFormatter.format(feeTotal)); break;
                    }
                    ftrow.addView(tv);
                }
                monthRepayRows.add(ftrow);
                loanResultsTables.addBlankRow(monthRepayRows);
                yr++;
                principalTotal = BigDecimal.ZERO;
                extraTotal = BigDecimal.ZERO;
                feeTotal = BigDecimal.ZERO;
                hdrFlag = true;
                // Restarts odd/even shading at 1 for the next year after the increment.
                colorIdx = 0;
            }
            colorIdx++;
            paymentIdx++;
        }
        loanResultsList.add(monthRepayRows);

        // Monthly Offset Report

        offsetCols = LoanReportTables.monthlyOffsetHeaders[1].length;
        ArrayList<TableRow> monthOffsetRows = new ArrayList<>();
        // Only the charge column is summed per year; in the footer the rate cell is left blank and
        // the balance cell repeats the last row's reserveBalance.
        BigDecimal balanceTotal = BigDecimal.ZERO;
        loanResultsTables.addTitleRow(monthOffsetRows, offsetCols, LoanReportTables.monthlyTitles[2]);
        loanResultsTables.addBlankRow(monthOffsetRows);
        hdrFlag = true;
        yr = 1;
        paymentIdx = 1;
        colorIdx = 1;
        numPayments = loanResultsTables.loan.payments.size();
        for (PaymentRow row : loanResultsTables.loan.payments) {
            if (hdrFlag) {
                loanResultsTables.addSectionRows(monthOffsetRows, yr, offsetCols,
                        LoanReportTables.monthlyOffsetHeaders);
                hdrFlag = false;
            }
            TableRow tableRow = new TableRow(loanResultsTables.context);
            int bgRes = (colorIdx % 2 == 0)
                    ? R.drawable.custom_table_even_row
                    : R.drawable.custom_table_odd_row;
            for (int c = 0; c < offsetCols; c++) {
                TextView tv = new TextView(loanResultsTables.context);
                tv.setBackgroundResource(bgRes);
                tv.setGravity(Gravity.RIGHT);
                tv.setTextAppearance(loanResultsTables.context, R.style.TextAppearance_MaterialComponents_Body2);
                tv.setTextColor(loanResultsTables.cellTextColor);
                switch (c) {
                    case 0:
                        tv.setText(DateFormat.formatDate(row.date));
                        break;
                    case 1:
                        // The monthly rate is printed with toString, without currency formatting.
                        tv.setText(row.rate.toString());
                        break;
                    case 2:
                        tv.setText(CurrencyFormatter.format(row.charge));
                        balanceTotal = balanceTotal.add(row.charge);
                        break;
                    case 3:
                        tv.setText(CurrencyFormatter.format(row.reserveBalance));
                        break;
                }
                tableRow.addView(tv);
            }
            monthOffsetRows.add(tableRow);
            // Same 12-payment year split and final-payment footer as the other monthly tables.
            if (paymentIdx % 12 == 0 || paymentIdx == numPayments) {
                TableRow ftrow = new TableRow(loanResultsTables.context);
                for (int c = 0; c < offsetCols; c++) {
                    TextView tv = new TextView(loanResultsTables.context);
                    tv.setBackgroundResource(R.drawable.custom_table_footer);
                    tv.setGravity(Gravity.RIGHT);
                    tv.setTextAppearance(loanResultsTables.context, R.style.TextAppearance_MaterialComponents_Subtitle2);
                    tv.setTextColor(loanResultsTables.footerTextColor);
                    switch (c) {
                        case 0: tv.setText("Total"); break;
                        case 1: tv.setText(""); break;
                        case 2: tv.setText(CurrencyFormatter.format(balanceTotal)); break;
                        case 3: tv.setText(CurrencyFormatter.format(row.reserveBalance)); break;
                    }
                    ftrow.addView(tv);
                }
                monthOffsetRows.add(ftrow);
                loanResultsTables.addBlankRow(monthOffsetRows);
                yr++;
                balanceTotal = BigDecimal.ZERO;
                hdrFlag = true;
                // Reset to 0 so the first row of the next year is shaded odd.
                colorIdx = 0;
            }
            colorIdx++;
            paymentIdx++;
        }
        loanResultsList.add(monthOffsetRows);

        // Six lists in the fixed order described above.
        return loanResultsList;
    }

    @Override
    public final void onPostExecute(Object o) {

        // The indexes below must match the order of the loanResultsList.add calls in
        // doInBackground.
        ArrayList<ArrayList<TableRow>> loanResultsList = (ArrayList<ArrayList<TableRow>>) o;
        // requireNonNull throws NullPointerException at once if activity is null, before any table
        // is touched.
        LoanAdvancedActivity parent = Objects.requireNonNull(activity);

        // Index 0 (yearly loan) goes to principalTable, 1 to interestTable, 2 to balanceTable, 3
        // (monthly loan) to paymentTable, 4 to summaryTable and 5 to detailTable.
        for (TableRow row : loanResultsList.get(0)) {
            parent.principalTable.addView(row);
        }

        for (TableRow row : loanResultsList.get(1)) {
            parent.interestTable.addView(row);
        }
        for (TableRow row : loanResultsList.get(2)) {
            parent.balanceTable.addView(row);
        }
        for (TableRow row : loanResultsList.get(3)) {
            parent.paymentTable.addView(row);
        }

        for (TableRow row : loanResultsList.get(4)) {
            parent.summaryTable.addView(row);
        }

        for (TableRow row : loanResultsList.get(5)) {
            parent.detailTable.addView(row);
        }

        // reportLayout is emptied and then shows principalTable, the yearly loan table, matching
        // spinner selection 0 set below.
        parent.reportLayout.removeAllViews();
        parent.reportLayout.addView(parent.principalTable);

        parent.reportTypeSpinner.setSelection(0);
        // The calculate and reset buttons and the report spinner are enabled after the tables are
        // attached.
        parent.calculateButton.setEnabled(true);
        parent.resetButton.setEnabled(true);
        parent.reportTypeSpinner.setEnabled(true);

    }
}
