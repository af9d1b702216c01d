/*
 * Builds the TableRow lists for a yearly and a monthly compound report from a CalculationInput.
 * The constructor stores the context and the input and reads four text colors. buildYearlyRows and
 * buildMonthlyRows then read report.entries, one entry per month in order, and never change them.
 * The yearly list takes the last entry of each twelve-month block and ends with a total row from
 * the report's own fields. The monthly list prints every entry and closes each block with a footer
 * read from that block's last entry. addBlankRow supplies the spacer rows used by the monthly
 * list.
 */
package app.report2;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.widget.TableRow;
import android.widget.TextView;

import com.rennorix.compoundinterestcalculator.R;

import app.loan.model.CalculationInput;
import app.loan.model.CompoundPeriodEntry;
import app.loan.format.CurrencyFormatter;

import java.util.ArrayList;

/**
 * Builds the TableRow lists for the yearly and monthly compound reports. Every row is new on each
 * call, so a returned list can be added to a TableLayout without detaching views first.
 */
public final class BasicSavingsTables {

    // ----------------------------------------------------------------
    // Header Arrays
    // ----------------------------------------------------------------

    public static final String[][] yearlyHeaders = {
            {"Yearly Report"},
            {"\n\nYear", "\nAmount\nDeposited", "\nInterest\nEarned", "Year\nEnd\nBalance"}
    };

    /**
     * Row 0 is a prefix with the year number appended, giving "Year - 2" for the second year. Row
     * 1 must keep four labels to match the cells built per month.
     */
    public static final String[][] monthlyHeaders = {
            {"Year - "},
            {"\n\nMonth", "\nAmount\nDeposited", "\nInterest\nEarned", "Month\nEnd\nBalance"}
    };

    // ----------------------------------------------------------------

    public Context context;
    /**
     * Read when a builder runs, so the tables reflect the entries and totals present at that call.
     */
    public CalculationInput report;

    /**
     * Colors are read once in the constructor, so a later theme or resource change is not picked
     * up by this instance.
     */
    public int reportHeaderColor;
    public int headerTextColor;
    public int cellTextColor;
    public int footerTextColor;

    // ================================================================

    public BasicSavingsTables(Context context, CalculationInput report) {
        this.context = context;
        this.report = report;

        Resources resources = context.getResources();
        // getColor(int) takes the color from the resources of the given context, so the context's
        // configuration decides the result.
        this.reportHeaderColor = resources.getColor(R.color.report_header_text_color);
        this.headerTextColor = resources.getColor(R.color.table_header_text_color);
        this.cellTextColor = resources.getColor(R.color.table_cell_text_color);
        this.footerTextColor = resources.getColor(R.color.table_footer_text_color);
    }

    // ================================================================
    // Row Builders
    // ================================================================

    public ArrayList<TableRow> buildYearlyRows() {

        // The switch blocks below handle columns 0 to 3 only. Adding a header label without a
        // matching case leaves that cell empty.
        final int COLUMN_COUNT = yearlyHeaders[1].length;
        final ArrayList<TableRow> rows = new ArrayList<>();
        TableRow row;
        TextView textView;
        int colSpan, evenOddRow, i, j;

        // --------------------------------------------------------
        // Row (0) - Report Title
        // Row (1) - Column Header Titles
        // --------------------------------------------------------
        colSpan = yearlyHeaders[1].length;
        for (i = 0; i < 2; i++) {
            row = new TableRow(context);

            // Report Title
            if (i == 0) {
                final TableRow.LayoutParams layoutParams = new TableRow.LayoutParams();
                // The span lets the single title cell stretch across all four column headers.
                layoutParams.span = colSpan;

                textView = new TextView(context);
                textView.setLayoutParams(layoutParams);
                textView.setGravity(Gravity.CENTER);
                // setTextAppearance can apply the style's text color, so setTextColor must come
                // after it to take effect.
                textView.setTextAppearance(context, R.style.TextAppearance_MaterialComponents_Headline6);
                textView.setTextColor(reportHeaderColor);
                // Padding values are raw pixels, not dp.
                textView.setPadding(16, 0, 16, 32);

                textView.setText(yearlyHeaders[i][0]);
                row.addView(textView);
            }

            // Column Header Titles
            else {
                for (j = 0; j < colSpan; j++) {
                    textView = new TextView(context);
                    textView.setBackgroundResource(R.drawable.custom_table_header);
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextAppearance(context, R.style.TextAppearance_MaterialComponents_Subtitle2);
                    textView.setTextColor(headerTextColor);

                    textView.setText(yearlyHeaders[i][j]);
                    row.addView(textView);
                }
            }
            rows.add(row);
        }

        // --------------------------------------------------------
        // Report Data - one row per year
        // --------------------------------------------------------
        CompoundPeriodEntry yearEntry;
        // Entries are one per month, in order. An empty list produces only the two header rows and
        // the Total row.
        final ArrayList<CompoundPeriodEntry> entries = report.entries;
        final int entries_count = entries.size();
        // year and entry_no each rise by one per row, so year is both the printed number and the
        // index of the twelve-month block.
        int year = 1, year_end, entry_no = 1;
        // entry_no counts years, not entries. The loop actually ends through the clamp below,
        // which pushes entry_no past the count once the last entry is reached.
        while (entry_no <= entries_count) {
            // With 30 entries, year 1 reads entry index 11 and year 2 reads index 23. Year 3
            // computes 36, is clamped to 30 and reads index 29, so a partial final year still gets
            // a row.
            year_end = year * 12;
            // The >= test also catches an exact multiple. With 24 entries, year 2 computes 24,
            // keeps it and ends the loop, so no empty third year is built.
            if (year_end >= entries_count) {
                year_end = entries_count;
                entry_no = entries_count + 1;
            }
            // Only the last month of each year is read. The cells show running totals up to that
            // month, not amounts for the year alone.
            yearEntry = entries.get(year_end - 1);

            // REPEAT COLUMNS LOOP
            row = new TableRow(context);
            // Row shading alternates by year number, so year 1 uses the odd-row drawable.
            evenOddRow = year % 2 == 0 ? R.drawable.custom_table_even_row : R.drawable.custom_table_odd_row;
            for (j = 0; j < COLUMN_COUNT; j++) {

                // TEXTVIEW
                textView = new TextView(context);
                textView.setBackgroundResource(evenOddRow);
                textView.setGravity(Gravity.RIGHT);
                textView.setTextAppearance(context, R.style.TextAppearance_MaterialComponents_Body2);
                textView.setTextColor(cellTextColor);

                switch (j) {
                    // 0 - Year;
                    case 0:
                        textView.setText(String.valueOf(year));
                        break;

                    // 1 - Cumulative Amount Deposited
                    case 1:
                        textView.setText(CurrencyFormatter.format(yearEntry.cumulativeDeposit));
                        break;

                    // 2 - Cumulative Interest Earned
                    case 2:
                        textView.setText(CurrencyFormatter.format(yearEntry.cumulativeInterest));
                        break;

                    // 3 - Cumulative Total
                    case 3:
                        textView.setText(CurrencyFormatter.format(yearEntry.balance));
                        break;
                }
                row.addView(textView);
            }
            rows.add(row);

            // UPDATE THE REPEAT COLUMNS LOOP DATA
            year++;
            entry_no++;
        }

        // --------------------------------------------------------
        // Total
        // --------------------------------------------------------

        // REPEAT COLUMNS LOOP
        row = new TableRow(context);
        // The total row is always added, so an empty entry list still returns headers plus this
        // row.
        for (j = 0; j < COLUMN_COUNT; j++) {

            // TEXTVIEW
            textView = new TextView(context);
            textView.setBackgroundResource(R.drawable.custom_table_footer);
            textView.setGravity(Gravity.RIGHT);
            textView.setTextAppearance(context, R.style.TextAppearance_MaterialComponents_Subtitle2);
            textView.setTextColor(footerTextColor);

            switch (j) {
                // 0 - Total Label
                case 0:
                    textView.setText("Total");
                    break;

                // 1 - Total Amount Deposited
                case 1:
                    // The footer takes its totals from the report itself, not from the last entry.
                    textView.setText(CurrencyFormatter.format(report.totalDeposits));
                    break;

                // 2 - Total Interest Earned
                case 2:
                    textView.setText(CurrencyFormatter.format(report.totalInterest));
                    break;

                // 3 - Grand Total
                case 3:
                    textView.setText(CurrencyFormatter.format(report.maturityAmount));
                    break;
            }
            row.addView(textView);
        }
        rows.add(row);

        // Done
        return rows;
    }

    // ----------------------------------------------------------------

    public ArrayList<TableRow> buildMonthlyRows() {

        // Unlike the yearly report, the title here has no padding, and a blank spacer row follows
        // it.
        final int COLUMN_COUNT = monthlyHeaders[1].length;
        final ArrayList<TableRow> rows = new ArrayList<>();
        TableRow row;
        TableRow.LayoutParams layoutParams;
        TextView textView;
        int colSpan, evenOddRow, i, j, year, month;
        boolean firstYear, showFooterRow;

        // Title
        row = new TableRow(context);
        layoutParams = new TableRow.LayoutParams();
        layoutParams.span = COLUMN_COUNT;
        textView = new TextView(context);
        textView.setLayoutParams(layoutParams);
        textView.setGravity(Gravity.CENTER);
        textView.setTextAppearance(context, R.style.TextAppearance_MaterialComponents_Headline6);
        textView.setTextColor(reportHeaderColor);

        textView.setText("Monthly Report");
        row.addView(textView);
        rows.add(row);
        // This spacer separates the title from the first year's header rows.
        addBlankRow(rows);

        // --------------------------------------------------------
        // Repeat the following for each period
        // --------------------------------------------------------
        final ArrayList<CompoundPeriodEntry> entries = report.entries;
        final int entries_count = entries.size();
        // firstYear is true before the first entry and after each footer, so every year starts
        // with its own year row and column header row.
        firstYear = true;
        year = 1;
        month = 1;
        // i is the 1-based position of the current entry. It is compared with entries_count to
        // find the last entry.
        i = 1;
        // With 14 entries, year 1 shows months 1 to 12 and then a footer. Year 2 shows months 1
        // and 2 and a footer after entry 14. An empty list yields only the title and one blank
        // row.
        for (final CompoundPeriodEntry _entry : entries) {

            // First Month in Year
            if (firstYear) {

                // ----------------------------------------------------
                // Repeat the following for each year
                // ----------------------------------------------------
                firstYear = false;

                // Column Header Titles
                colSpan = monthlyHeaders[1].length;
                // j counts the two header rows here: 0 for the year row, 1 for the column labels.
                // It is reused for columns further down in the same pass.
                for (j = 0; j < 2; j++) {
                    row = new TableRow(context);

                    // Year
                    if (j == 0) {
                        layoutParams = new TableRow.LayoutParams();
                        // The year label spans all columns so it sits centered above the four
                        // header cells.
                        layoutParams.span = colSpan;

                        // TEXTVIEW
                        textView = new TextView(context);
                        textView.setLayoutParams(layoutParams);
                        textView.setBackgroundResource(R.drawable.custom_table_header);
                        textView.setGravity(Gravity.CENTER);
                        textView.setTextAppearance(context, R.style.TextAppearance_MaterialComponents_Subtitle2);
                        textView.setTextColor(headerTextColor);

                        textView.setText(monthlyHeaders[j][0] + year);
                        row.addView(textView);
                    }

                    // REPEAT COLUMNS LOOP
                    else {
                        for (int k = 0; k < colSpan; k++) {

                            // TEXTVIEW
                            textView = new TextView(context);
                            textView.setBackgroundResource(R.drawable.custom_table_header);
                            textView.setGravity(Gravity.CENTER);
                            textView.setTextAppearance(context, R.style.TextAppearance_MaterialComponents_Subtitle2);
                            textView.setTextColor(headerTextColor);

                            textView.setText(monthlyHeaders[j][k]);
                            row.addView(textView);
                        }
                    }
                    rows.add(row);
                }
            }

            // ---------------------------------------------------------------------------------------------------------

            // Monthly Entries
            row = new TableRow(context);
            // Shading alternates by month within the year and restarts at month 1 for every year.
            evenOddRow = month % 2 == 0 ? R.drawable.custom_table_even_row : R.drawable.custom_table_odd_row;

            // TEXTVIEW
            textView = new TextView(context);
            textView.setBackgroundResource(evenOddRow);
            textView.setGravity(Gravity.RIGHT);
            textView.setTextAppearance(context, R.style.TextAppearance_MaterialComponents_Body2);
            textView.setTextColor(cellTextColor);

            // 0 - Month
            textView.setText(String.valueOf(month));
            // The month cell is added before the loop, which therefore starts at column 1.
            row.addView(textView);

            // REPEAT COLUMNS LOOP
            for (j = 1; j < COLUMN_COUNT; j++) {

                // TEXTVIEW
                textView = new TextView(context);
                textView.setBackgroundResource(evenOddRow);
                textView.setGravity(Gravity.RIGHT);
                textView.setTextAppearance(context, R.style.TextAppearance_MaterialComponents_Body2);
                textView.setTextColor(cellTextColor);

                switch (j) {

                    // 1 - Amount Deposited
                    case 1:
                        // The month row shows this entry's own deposit and interest, while the
                        // footer below uses the cumulative fields of the same entry.
                        textView.setText(CurrencyFormatter.format(_entry.deposit));
                        break;

                    // 2 - Interest Earned
                    case 2:
                        textView.setText(CurrencyFormatter.format(_entry.interest));
                        break;

                    // 3 - Month End Balance
                    case 3:
                        textView.setText(CurrencyFormatter.format(_entry.balance));
                        break;
                }
                row.addView(textView);
            }
            rows.add(row);

            // ---------------------------------------------------------------------------------------------------------

            // Month Footer - after every 12th entry and after the last one
            showFooterRow = (month == 12 || i == entries_count);
            if (showFooterRow) {
                row = new TableRow(context);

                // REPEAT COLUMNS LOOP
                for (j = 0; j < COLUMN_COUNT; j++) {

                    // TEXTVIEW
                    textView = new TextView(context);
                    textView.setBackgroundResource(R.drawable.custom_table_footer);
                    textView.setGravity(Gravity.RIGHT);
                    textView.setTextAppearance(context, R.style.TextAppearance_MaterialComponents_Subtitle2);
                    textView.setTextColor(footerTextColor);

                    switch (j) {
                        // 0 - Total Label
                        case 0:
                            textView.setText("Total");
                            break;

                        // 1 - Cumulative Amount Deposited
                        case 1:
                            // The footer copies fields from the block's last entry. No values are
                            // summed here.
                            textView.setText(CurrencyFormatter.format(_entry.cumulativeDeposit));
                            break;

                        // 2 - Cumulative Interest Earned
                        case 2:
                            textView.setText(CurrencyFormatter.format(_entry.cumulativeInterest));
                            break;

                        // 3 - Cumulative Total
                        case 3:
                            textView.setText(CurrencyFormatter.format(_entry.balance));
                            break;
                    }
                    row.addView(textView);
                }
                rows.add(row);
            }

            // ---------------------------------------------------------------------------------------------------------

            // Blank Row
            if (showFooterRow) {
                // month is not advanced on a footer pass because it is reset to 1 just below.
                addBlankRow(rows);
            } else {
                month++;
            }
            // i must rise on every pass so the last-entry test above fires exactly once, on the
            // final entry.
            i++;
            // The footer flag becomes firstYear, so the next entry opens a new block with its own
            // year and header rows. After the last entry it has no further effect.
            firstYear = showFooterRow;
            if (firstYear) {
                month = 1;
                year++;
            }
        }

        // Done
        return rows;
    }

    // ----------------------------------------------------------------
    // Helper Functions
    // ----------------------------------------------------------------

    public void addBlankRow(ArrayList<TableRow> rows) {
        // A new row and view are made each time, since a view can belong to only one parent. The
        // empty text still gives the row one line of height.
        TableRow row = new TableRow(context);
        TextView textView = new TextView(context);
        textView.setText("");
        row.addView(textView);
        rows.add(row);
    }
}
