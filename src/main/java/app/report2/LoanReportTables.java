/*
 * Holds header text for yearly and monthly loan, repayment and offset reports, and builds Android
 * TableRow objects from it. Each header array has the same shape: index 0 is a one-element title
 * row and index 1 holds the column headings. The helpers append new rows to a list owned by the
 * caller, so the order of calls sets the order of rows. Colours are read from resources once in
 * the constructor and then applied to the rows built later.
 */
package app.report2;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.widget.TableRow;
import android.widget.TextView;

import com.rennorix.compoundinterestcalculator.R;

import java.util.ArrayList;

import app.loan.model.LoanAdvancedRecord;

public final class LoanReportTables {

    // ----------------------------------------------------------------
    // Table Headers
    // ----------------------------------------------------------------

    public static final String[][] yearlyLoanHeaders = {
            {"Yearly Report 1"},
            {"\n\n\nYear", "\n\nPrincipal\nPaid", "\n\nInterest\nPaid", "Year\nEnd\nLoan\nBalance"}
    };

    /**
     * Each heading spans three text lines, and leading newlines pad the shorter ones to that
     * count.
     */
    public static final String[][] yearlyRepaymentHeaders = {
            {"Yearly Report 2"},
            {"\n\nYear", "\nRepayment\nPaid", "Extra\nRepayment\nPaid", "Loan\nExpenses\nPaid"}
    };

    /**
     * As in the other yearly arrays, every heading here also spans three text lines.
     */
    public static final String[][] yearlyOffsetHeaders = {
            {"Yearly Report 3"},
            {"\n\nYear", "Annual\nInterest\nRate (%)", "Offset\nAccount\nDeposit", "Offset\nAccount\nBalance"}
    };

    // ----------------------------------------------------------------

    public static final String[] monthlyTitles = {
            "Monthly Report 1",
            "Monthly Report 2",
            "Monthly Report 3"
    };

    /**
     * In the monthly arrays the title slot holds only a prefix. addSectionRows appends the year to
     * it, so "Year - " with year 3 reads "Year - 3".
     */
    public static final String[][] monthlyLoanHeaders = {
            {"Year - "},
            {"\n\n\nMonth", "\n\nPrincipal\nPaid", "\n\nInterest\nPaid", "Month\nEnd\nLoan\nBalance"}
    };

    public static final String[][] monthlyRepaymentHeaders = {
            {"Year - "},
            {"\n\nMonth", "\nRepayment\nPaid", "Extra\nRepayment\nPaid", "Loan\nExpenses\nPaid"}
    };

    public static final String[][] monthlyOffsetHeaders = {
            {"Year - "},
            {"\n\nMonth", "Annual\nInterest\nRate (%)", "Offset\nAccount\nDeposit", "Offset\nAccount\nBalance"}
    };

    // ----------------------------------------------------------------

    public Context context;
    public LoanAdvancedRecord loan;

    /**
     * These are colour ints for report titles, header cells, body cells and footers, resolved once
     * so every row uses the same values.
     */
    public int reportHeaderColor;
    public int headerTextColor;
    public int cellTextColor;
    public int footerTextColor;

    // ================================================================

    public LoanReportTables(Context context, LoanAdvancedRecord loan) {
        this.context = context;
        this.loan = loan;

        Resources resources = context.getResources();
        this.reportHeaderColor = resources.getColor(R.color.report_header_text_color);
        this.headerTextColor = resources.getColor(R.color.table_header_text_color);
        this.cellTextColor = resources.getColor(R.color.table_cell_text_color);
        this.footerTextColor = resources.getColor(R.color.table_footer_text_color);
    }

    // ================================================================
    // Helper Functions
    // ================================================================

    public void addTitleRow(ArrayList<TableRow> rows, int columnCount, String title) {
        TableRow row;
        TextView textView;

        // Report Title
        row = new TableRow(context);

        // span stretches the single title cell across columnCount table columns. With columnCount
        // 4 it covers the full width of a four-column heading row.
        TableRow.LayoutParams layoutParams = new TableRow.LayoutParams();
        layoutParams.span = columnCount;

        textView = new TextView(context);
        textView.setLayoutParams(layoutParams);
        textView.setGravity(Gravity.CENTER);
        // The appearance is set before the colour, because the style's own text colour would
        // otherwise replace reportHeaderColor.
        textView.setTextAppearance(context, R.style.TextAppearance_MaterialComponents_Headline6);
        textView.setTextColor(reportHeaderColor);

        textView.setText(title);
        row.addView(textView);
        rows.add(row);
    }

    // ----------------------------------------------------------------

    public void addHeaderRows(ArrayList<TableRow> rows, String[][] headerTitles) {
        TableRow row;
        TableRow.LayoutParams layoutParams;
        TextView textView;
        // columnCount is read from headerTitles[1], so the array needs at least two rows; with
        // only one row that read throws ArrayIndexOutOfBoundsException.
        int j, k, rowCount, columnCount;

        // Add rows for each column header
        columnCount = headerTitles[1].length;
        // Every row of the array is emitted, not just two. Index 0 becomes a spanning title and
        // each later index becomes a row of columnCount cells, so any later row shorter than
        // headerTitles[1] throws.
        rowCount = headerTitles.length;
        for (j = 0; j < rowCount; j++) {
            row = new TableRow(context);

            // Report Title
            if (j == 0) {
                layoutParams = new TableRow.LayoutParams();
                layoutParams.span = columnCount;

                textView = new TextView(context);
                textView.setLayoutParams(layoutParams);
                textView.setGravity(Gravity.CENTER);
                textView.setTextAppearance(context, R.style.TextAppearance_MaterialComponents_Headline6);
                textView.setTextColor(reportHeaderColor);
                // Zero top padding and 32 px bottom padding set the title apart from the heading
                // cells beneath it.
                textView.setPadding(16, 0, 16, 32);

                textView.setText(headerTitles[j][0]);
                row.addView(textView);
            }

            // Column Header Titles
            else {
                for (k = 0; k < columnCount; k++) {

                    textView = new TextView(context);
                    // Only the heading cells get the header drawable background; the title row
                    // above has none.
                    textView.setBackgroundResource(R.drawable.custom_table_header);
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextAppearance(context, R.style.TextAppearance_MaterialComponents_Subtitle2);
                    textView.setTextColor(headerTextColor);

                    textView.setText(headerTitles[j][k]);
                    row.addView(textView);
                }
            }
            rows.add(row);
        }
    }

    // ----------------------------------------------------------------

    public void addSectionRows(ArrayList<TableRow> rows, int year, int columnCount, String[][] headerTitles) {
        // Unlike addHeaderRows, the width here comes from the columnCount argument, so every row
        // past index 0 must have at least that many entries.
        TableRow row;
        TableRow.LayoutParams layoutParams;
        TextView textView;

        // Repeat for each row
        int i, numRows = headerTitles.length;
        for (i = 0; i < numRows; i++) {
            row = new TableRow(context);

            // Year
            if (i == 0) {
                layoutParams = new TableRow.LayoutParams();
                // The year band spans all columns the same way the report title does, here with
                // columnCount 4 it fills four columns.
                layoutParams.span = columnCount;

                // TEXTVIEW
                textView = new TextView(context);
                textView.setLayoutParams(layoutParams);
                // The band uses the header drawable and Subtitle2 style rather than Headline6, so
                // it reads as part of the table instead of as a report title.
                textView.setBackgroundResource(R.drawable.custom_table_header);
                textView.setGravity(Gravity.CENTER);
                textView.setTextAppearance(context, R.style.TextAppearance_MaterialComponents_Subtitle2);
                textView.setTextColor(headerTextColor);

                // String concatenation joins the prefix and the year, for example "Year - " and 2
                // give "Year - 2".
                textView.setText(headerTitles[i][0] + year);
                row.addView(textView);
            }

            // REPEAT COLUMNS LOOP
            else {
                for (int k = 0; k < columnCount; k++) {

                    // TEXTVIEW
                    textView = new TextView(context);
                    textView.setBackgroundResource(R.drawable.custom_table_header);
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextAppearance(context, R.style.TextAppearance_MaterialComponents_Subtitle2);
                    textView.setTextColor(headerTextColor);

                    textView.setText(headerTitles[i][k]);
                    row.addView(textView);
                }
            }
            rows.add(row);
        }
    }

    // ----------------------------------------------------------------

    public void addBlankRow(ArrayList<TableRow> rows) {
        // One TextView with empty text makes a row that acts as a spacer between sections.
        TableRow row = new TableRow(context);
        TextView textView = new TextView(context);
        textView.setText("");
        row.addView(textView);
        rows.add(row);
    }

}
