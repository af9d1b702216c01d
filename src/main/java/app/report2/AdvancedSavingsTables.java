/*
 * Turns the month-by-month entries of a CalculationRequest into Android TableRow lists for two
 * report tables. The monthly table is grouped into blocks of twelve entries, and the yearly table
 * has one row per year. The constructor stores the context and the request and reads four text
 * colors from resources. Both builders then read data.entries and create fresh views on every
 * call. Neither builder changes the request, so they can be called in any order and more than
 * once. Each row is built cell by cell, with the column count taken from the header arrays, and
 * the switch cases fill columns 0 to 3.
 */
package app.report2;

import app.loan.model.CalculationRequest;
import app.loan.model.CompoundPeriodEntry;

import app.loan.format.CurrencyFormatter;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.widget.TableRow;
import android.widget.TextView;

import com.rennorix.compoundinterestcalculator.R;

import java.util.ArrayList;

/**
 * Builds the monthly and yearly report tables as lists of TableRow for one CalculationRequest.
 */
public final class AdvancedSavingsTables {
    /**
     * Row 0 is the title and row 1 the column headers. The leading newlines give every header
     * three lines so all columns stay the same height.
     */
    public final static String YEARLY_HEADERS[][] = {
            {"Yearly Report"},
            {"\n\nYear", "\nAmount\nDeposited", "\nInterest\nEarned", "Year\nEnd\nBalance"}
    };

    /**
     * The year number is appended to "Year - ". The row 1 headers use the same three-line layout
     * as the yearly ones.
     */
    public final static String MONTHLY_HEADERS[][] = {
            {"Year - "},
            {"\n\nMonth", "\nAmount\nDeposited", "\nInterest\nEarned", "Month\nEnd\nBalance"}
    };

    /**
     * Every TableRow and TextView is created with this context. It also supplies the resources
     * used for colors and text appearances.
     */
    public Context context;
    /**
     * Read when a builder is called, not copied here, so the entries and totals present at that
     * moment decide the table.
     */
    public CalculationRequest data;

    // Table colors (set in constructor)
    public int reportHeaderColor;
    public int tableHeaderTextColor;
    public int cellTextColor;
    public int footerTextColor;

    public AdvancedSavingsTables(Context context, CalculationRequest data) {
        this.context = context;
        this.data = data;

        Resources resSet = context.getResources();

        // Colors are resolved once at construction. Rows built later by this instance keep these
        // values.
        reportHeaderColor = resSet.getColor(R.color.report_header_text_color);
        tableHeaderTextColor = resSet.getColor(R.color.table_header_text_color);
        cellTextColor = resSet.getColor(R.color.table_cell_text_color);
        footerTextColor = resSet.getColor(R.color.table_footer_text_color);
    }

    /**
     * Appends one row holding a single empty TextView as a vertical gap.
     */
    public final void addSpacerRow(ArrayList<TableRow> tableRows) {
        TableRow tableRow;
        TextView view;

        // An empty TextView still measures one line of the current text size, which gives the gap
        // its height.
        tableRow = new TableRow(context);
        view = new TextView(context);
        view.setText("");
        tableRow.addView(view);
        tableRows.add(tableRow);
    }

    /**
     * Returns the title and a spacer. Then, for each block of twelve entries, it adds a year row,
     * the column header row, one row per entry, a Total footer and a spacer. With 14 entries this
     * is title, spacer, year 1 headers, 12 month rows, footer, spacer, then year 2 headers, months
     * 1 and 2, footer and spacer.
     */
    public final ArrayList<TableRow> buildMonthlyTable() {
        TableRow tableRow;
        TextView view;

        // This is the column count (4), not a row count. It sets the title spans and the cell
        // loops.
        int rows1 = AdvancedSavingsTables.MONTHLY_HEADERS[1].length;

        ArrayList<TableRow> tableRows = new ArrayList<>();

        // create title row
        tableRow = new TableRow(context);

        TableRow.LayoutParams params = new TableRow.LayoutParams();
        // Spans all columns so the title is centered over the whole table.
        params.span = rows1;

        view = new TextView(context);
        view.setLayoutParams(params);
        view.setGravity(Gravity.CENTER);
        view.setTextAppearance(context, R.style.TextAppearance_MaterialComponents_Headline6);
        // Set after setTextAppearance so the report color replaces any color the appearance style
        // applies.
        view.setTextColor(reportHeaderColor);

        view.setText("Monthly Report");

        tableRow.addView(view);
        tableRows.add(tableRow);
        addSpacerRow(tableRows);

        // Entries are taken in list order, and each one is printed as one month.
        ArrayList<CompoundPeriodEntry> entries = data.entries;
        int total = entries.size();

        // p counts entries overall from 1, m counts months within the current year from 1 to 12,
        // and year counts blocks of twelve.
        int p = 1;
        int m = 1;
        int year = 1;

        // True before the first entry and again after each footer, so every year starts with its
        // own two header rows.
        boolean isFirstRow = true;

        for (CompoundPeriodEntry entry : entries) {
            if (isFirstRow) {
                // i = 0 builds the year title spanning all columns. i = 1 builds one header cell
                // per label in MONTHLY_HEADERS[1].
                for (int i = 0; i < 2; i++) {
                    tableRow = new TableRow(context);

                    if (i == 0) {
                        TableRow.LayoutParams myparams = new TableRow.LayoutParams();
                        myparams.span = rows1;

                        view = new TextView(context);
                        view.setLayoutParams(myparams);
                        view.setBackgroundResource(R.drawable.custom_table_header);
                        view.setGravity(Gravity.CENTER);
                        view.setTextAppearance(context, R.style.TextAppearance_MaterialComponents_Subtitle2);
                        view.setTextColor(tableHeaderTextColor);

                        // In the third block this reads "Year - 3", since year has been advanced
                        // by two footers.
                        view.setText(MONTHLY_HEADERS[i][0] + year);
                        tableRow.addView(view);
                    } else {
                        for (int c = 0; c < rows1; c++) {
                            view = new TextView(context);
                            view.setBackgroundResource(R.drawable.custom_table_header);
                            view.setGravity(Gravity.CENTER);
                            view.setTextAppearance(context, R.style.TextAppearance_MaterialComponents_Subtitle2);
                            view.setTextColor(tableHeaderTextColor);

                            view.setText(MONTHLY_HEADERS[i][c]);
                            tableRow.addView(view);
                        }


                    }
                    tableRows.add(tableRow);
                }
                isFirstRow = false;
            }

            tableRow = new TableRow(context);
            // d keeps the month number for column 0 before m is advanced at the end of the pass.
            int d = m;
            int back = R.drawable.custom_table_odd_row;
            // Striping restarts each year because m resets, and month 1 is always odd.
            if (m % 2 == 0) {
                back = R.drawable.custom_table_even_row;

            }
            // Every cell gets the same stripe drawable, so the whole row shares one background.
            for (int c1 = 0; c1 < rows1; c1++) {

                view = new TextView(context);
                view.setBackgroundResource(back);
                view.setGravity(Gravity.RIGHT);
                view.setTextAppearance(context, R.style.TextAppearance_MaterialComponents_Body2);
                view.setTextColor(cellTextColor);
                // The "-" default is replaced by cases 0 to 3. It can only show if a fifth header
                // label is added without a matching case.
                String cellData = "-";

                switch (c1) {
                    case 0:
                        // Column 0 prints the month within the year (1 to 12), not the overall
                        // entry position p.
                        cellData = String.valueOf(d);
                        view.setText(cellData);
                        break;
                    case 1:
                        cellData = CurrencyFormatter.format(entry.deposit);
                        view.setText(cellData);
                        break;
                    case 2:
                        cellData = CurrencyFormatter.format(entry.interest);
                        view.setText(cellData);
                        break;

                    case 3:
                        cellData = CurrencyFormatter.format(entry.balance);
                        view.setText(cellData);
                        break;
                }
                tableRow.addView(view);

            }

            tableRows.add(tableRow);
            // year footer after every 12th month and after the last entry
            if (m % 12 == 0 || p == total) {
                // The footer reads yearDeposit, yearInterest and balance from the current entry,
                // which is the block's last month. No sums are formed here.
                tableRow = new TableRow(context);
                for (int c2 = 0; c2 < rows1; c2++) {
                    view = new TextView(context);
                    view.setBackgroundResource(R.drawable.custom_table_footer);
                    view.setGravity(Gravity.RIGHT);
                    view.setTextAppearance(context, R.style.TextAppearance_MaterialComponents_Subtitle2);
                    view.setTextColor(footerTextColor);

                    String cellData = "-";

                    switch (c2) {
                        case 0:
                            cellData = "Total";
                            view.setText(cellData);
                            break;
                        case 1:
                            cellData = CurrencyFormatter.format(entry.yearDeposit);
                            view.setText(cellData);
                            break;
                        case 2:
                            cellData = CurrencyFormatter.format(entry.yearInterest);
                            view.setText(cellData);
                            break;

                        case 3:
                            cellData = CurrencyFormatter.format(entry.balance);
                            view.setText(cellData);
                            break;
                    }
                    tableRow.addView(view);
                }
                tableRows.add(tableRow);
                // Set to 0 so the increment below makes the next year's first month 1.
                m = 0;
                // year advances only after a footer, so the number in the next year row equals
                // footers written plus one.
                year = year + 1;
                isFirstRow = true;
                // A spacer is also added after the last footer, so the table ends with one. With
                // no entries, only the title and one spacer are returned.
                addSpacerRow(tableRows);
            }
            // After a footer, m is 0 here and becomes 1. Otherwise it moves to the next month of
            // the same block.
            m = m + 1;
            // p equals total exactly on the last entry. That triggers the final footer even when
            // the last block has fewer than 12 months.
            p = p + 1;
        }

        return tableRows;
    }

    /**
     * Builds the title, the column headers, one row per year and a grand total row.
     */
    public final ArrayList<TableRow> buildYearlyTable() {
        TableRow tableRow;
        TextView view;

        // Four columns, used as the title span and as the cell count of every data and footer row.
        int rows1 = AdvancedSavingsTables.YEARLY_HEADERS[1].length;

        ArrayList<TableRow> tableRows = new ArrayList<>();

        // add the title row and the column header row
        for (int i = 0; i < 2; i++) {
            tableRow = new TableRow(context);

            if (i == 0) {
                TableRow.LayoutParams params = new TableRow.LayoutParams();
                // The span lets the single title cell stretch over all four header columns.
                params.span = rows1;

                view = new TextView(context);
                view.setLayoutParams(params);
                view.setGravity(Gravity.CENTER);
                view.setTextAppearance(context, R.style.TextAppearance_MaterialComponents_Headline6);
                view.setTextColor(reportHeaderColor);

                // These values are pixels; the extra 32 at the bottom separates the title from the
                // column headers.
                view.setPadding(16, 0, 16, 32);

                view.setText(YEARLY_HEADERS[i][0]);
                tableRow.addView(view);
            } else {
                for (int c = 0; c < rows1; c++) {
                    view = new TextView(context);
                    view.setBackgroundResource(R.drawable.custom_table_header);
                    view.setGravity(Gravity.CENTER);
                    view.setTextAppearance(context, R.style.TextAppearance_MaterialComponents_Subtitle2);
                    view.setTextColor(tableHeaderTextColor);

                    view.setText(YEARLY_HEADERS[i][c]);
                    tableRow.addView(view);
                }


            }
            tableRows.add(tableRow);
        }

        ArrayList<CompoundPeriodEntry> entries = data.entries;
        int total = entries.size();

        // p is the year number. With 30 entries, year 1 reads entry 12 and year 2 reads entry 24.
        // Year 3 computes 36, uses entry 30 and stops. With exactly 24 entries, year 2 already
        // meets the limit, so no empty third row appears.
        int p = 1;

        // one row per year, taken from the last month of that year
        while (p <= total) {
            // Year p reads entry p*12, or the final entry when the last year is partial. Setting p
            // to total + 2 then ends the loop.
            boolean isLastMonth = (p * 12) >= total;
            int index = isLastMonth ? total : p * 12;
            CompoundPeriodEntry entry = entries.get(index - 1);
            tableRow = new TableRow(context);
            int back = R.drawable.custom_table_odd_row;
            // Striping follows the year number, so year 1 is odd.
            if (p % 2 == 0) {
                back = R.drawable.custom_table_even_row;

            }
            for (int c1 = 0; c1 < rows1; c1++) {

                view = new TextView(context);
                view.setBackgroundResource(back);
                view.setGravity(Gravity.RIGHT);
                view.setTextAppearance(context, R.style.TextAppearance_MaterialComponents_Body2);
                view.setTextColor(cellTextColor);
                String cellData = "-";

                switch (c1) {
                    case 0:
                        cellData = String.valueOf(p);
                        view.setText(cellData);
                        break;
                    case 1:
                        // The deposit and interest columns show the year fields of the year's last
                        // entry, and column 3 shows that entry's balance.
                        cellData = CurrencyFormatter.format(entry.yearDeposit);
                        view.setText(cellData);
                        break;
                    case 2:
                        cellData = CurrencyFormatter.format(entry.yearInterest);
                        view.setText(cellData);
                        break;

                    case 3:
                        cellData = CurrencyFormatter.format(entry.balance);
                        view.setText(cellData);
                        break;
                }
                tableRow.addView(view);

            }
            tableRows.add(tableRow);

            p = isLastMonth ? total + 2 : p + 1;
        }


        // The footer is added on every call, even when the loop never ran.
        tableRow = new TableRow(context);
        for (int c2 = 0; c2 < rows1; c2++) {
            view = new TextView(context);
            view.setBackgroundResource(R.drawable.custom_table_footer);
            view.setGravity(Gravity.RIGHT);
            view.setTextAppearance(context, R.style.TextAppearance_MaterialComponents_Subtitle2);
            view.setTextColor(footerTextColor);

            String cellData = "-";

            switch (c2) {
                case 0:
                    cellData = "Total";
                    view.setText(cellData);
                    break;
                case 1:
                    // Grand totals come from the request fields, not from summing the year rows.
                    // With no entries, the table has only the headers and this row.
                    cellData = CurrencyFormatter.format(data.totalDeposits);
                    view.setText(cellData);
                    break;
                case 2:
                    cellData = CurrencyFormatter.format(data.totalInterest);
                    view.setText(cellData);
                    break;

                case 3:
                    cellData = CurrencyFormatter.format(data.maturityAmount);
                    view.setText(cellData);
                    break;
            }
            tableRow.addView(view);
        }
        tableRows.add(tableRow);
        return tableRows;
    }
}
