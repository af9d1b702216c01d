/*
 * Writes the loan schedule as two HTML reports on a background thread, then shares them from the
 * activity. doInBackground reads the first input's yearly and monthly rows and builds each table
 * in a StringBuilder. Each table goes through HtmlCleaner and is handed to ReportFileWriter, and
 * every non-null location is kept in order, yearly first. onPostExecute then passes that list to
 * ShareHelper on the UI thread.
 */
package app.loan.results;

import app.report.LoanReportTableHeaders;
import app.report.ReportFileWriter;
import app.report.ReportTableHeaders;
import app.util.HtmlCleaner;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import app.loan.format.CurrencyFormatter;
import app.loan.model.LoanCalculationInput;
import app.loan.model.YearRow;
import app.loan.model.MonthRow;

import com.rennorix.compoundinterestcalculator.ui.LoanActivity;

import app.share.ShareHelper;

import java.util.ArrayList;

/**
 * this task is used by LoanActivity to build the report in a separate thread
 */
public final class LoanBasicReportTask extends AsyncTask<LoanCalculationInput, Void, ArrayList<Uri>> {

    /**
     * Set once in the constructor. It is both the Context the files are written with and the
     * target that the share is started from.
     */
    public LoanActivity activity;

    /**
     * The context must be a LoanActivity; any other context fails this cast with a
     * ClassCastException.
     */
    public LoanBasicReportTask(Context context) {

        activity = (LoanActivity) context;
    }

    /**
     * Builds two HTML tables from the same input, a yearly and a monthly one, and returns the
     * location of each file written. A null location is left out, so the list may hold 0, 1 or 2
     * entries.
     */
    @Override
    public final ArrayList<Uri> doInBackground(LoanCalculationInput... calculation_input2s) {

        // Filled in report order, so a full list holds the yearly location at index 0 and the
        // monthly one at index 1.
        ArrayList<Uri> report_locations = new ArrayList<>();
        Uri location;
        // Six columns: number, opening balance, payment, principal, interest and balance. The
        // monthly summary row's colspan of 6 must match.
        final int NUM_COLUMNS = 6;

        // yearly report =====================================================

        StringBuilder html_string = new StringBuilder();
        // Only the first input is read and any further arguments are ignored. Calling with no
        // arguments throws ArrayIndexOutOfBoundsException here.
        LoanCalculationInput input = calculation_input2s[0];

        // The title is written before the table opens, so it sits above the table in the file.
        ReportTableHeaders.appendTitle(html_string, "YEARLY");

        // begin the table
        html_string.append("<table border=\"1\" align=\"center\">");

        // add the column headers
        html_string.append("<tr>");
        // The header array must hold at least NUM_COLUMNS entries, or this loop throws
        // ArrayIndexOutOfBoundsException; entries past the sixth are never written.
        for (int i = 0; i < NUM_COLUMNS; i++) {

            String html_element = LoanReportTableHeaders.basicYearlyColumns[i];
            html_string.append("<th>").append(html_element).append("</th>");
        }
        html_string.append("</tr>");

        // add the data
        int row_counter = 1;
        // Years are numbered from 1 in list order.
        for (YearRow record : input.yearlyRows) {

            html_string.append("<tr>");
            // The number shown is the row's position in the list, not a value read from the row.
            html_string.append("<td align=\"right\">" + String.valueOf(row_counter) + "</td>");
            html_string.append("<td align=\"right\">").append(CurrencyFormatter.format(record.openingBalance)).append("</td>");
            html_string.append("<td align=\"right\">").append(CurrencyFormatter.format(record.payment)).append("</td>");
            html_string.append("<td align=\"right\">").append(CurrencyFormatter.format(record.principal)).append("</td>");
            html_string.append("<td align=\"right\">").append(CurrencyFormatter.format(record.interest)).append("</td>");
            html_string.append("<td align=\"right\">").append(CurrencyFormatter.format(record.balance)).append("</td>");
            html_string.append("</tr>");

            row_counter++;
        }
        // An empty yearlyRows list still produces a table, holding only the header row.
        html_string.append("</table>");

        // generate the file
        HtmlCleaner.clean(html_string);
        // The file text is taken from the builder after the cleaning call, whose return value is
        // not used.
        String file_content = html_string.toString();
        String file_name = "loan_yearly_report.html";
        // A null location only drops this report from the list; the monthly report is still built
        // and written.
        location = ReportFileWriter.write(activity, file_name, file_content);
        if (location != null) {

            report_locations.add(location);
        }

        // monthly report ================================================

        html_string = new StringBuilder();
        input = calculation_input2s[0];
        ArrayList<MonthRow> rows;

        ReportTableHeaders.appendTitle(html_string, "MONTHLY");

        // begin the table
        html_string.append("<table border=\"1\" align=\"center\">");

        // add the column headers
        html_string.append("<tr>");
        for (int i = 0; i < NUM_COLUMNS; i++) {

            // The same length rule applies to basicMonthlyColumns.
            String html_element = LoanReportTableHeaders.basicMonthlyColumns[i];
            html_string.append("<th>").append(html_element).append("</th>");
        }
        html_string.append("</tr>");

        // add the data
        rows = input.monthlyRows;
        // With an empty list the loop never runs, so the table gets neither data rows nor summary
        // rows.
        int row_size = rows.size();
        row_counter = 1;
        // Counts every month and drives the year breaks, while row_counter restarts at 1 after
        // each break.
        int total_months_counter = 1;
        int year_number = 1;
        // A summary row follows every 12th month and the last month. For example, 30 months give
        // breaks after 12, 24 and 30, the last one closing a short Year 3.
        for (MonthRow record : rows) {

            html_string.append("<tr>");
            html_string.append("<td align=\"right\">" + row_counter + "</td>");
            html_string.append("<td align=\"right\">").append(CurrencyFormatter.format(record.openingBalance)).append("</td>");
            html_string.append("<td align=\"right\">").append(CurrencyFormatter.format(record.payment)).append("</td>");
            html_string.append("<td align=\"right\">").append(CurrencyFormatter.format(record.principal)).append("</td>");
            html_string.append("<td align=\"right\">").append(CurrencyFormatter.format(record.interest)).append("</td>");
            html_string.append("<td align=\"right\">").append(CurrencyFormatter.format(record.balance)).append("</td>");
            html_string.append("</tr>");

            // close each year with a summary row
            if (total_months_counter % 12 == 0 || total_months_counter == row_size) {

                html_string.append("<tr>");
                // With 24 months, month 12 and month 24 each add one row, "End of Year - 1" and
                // then "End of Year - 2". Month 24 meets both conditions but still adds a single
                // row, and month 13 is numbered 1 again.
                html_string.append("<td align=\"center\" colspan=\"6\">End of Year - " + year_number + "</td>");
                html_string.append("</tr>");

                year_number++;
                // Reset to 0 because the increment below makes the next month 1.
                row_counter = 0;
            }

            row_counter++;
            total_months_counter++;
        }
        html_string.append("</table>");

        // generate the file
        HtmlCleaner.clean(html_string);
        file_content = html_string.toString();
        file_name = "loan_monthly_report.html";
        // As with the yearly file, a null location leaves the monthly report out of the list.
        location = ReportFileWriter.write(activity, file_name, file_content);
        if (location != null) {

            report_locations.add(location);
        }

        // The list is empty when both writes returned null.
        return report_locations;
    }

    /**
     * Runs on the UI thread and passes the list on unchanged, so the share can receive zero, one
     * or two files.
     */
    @Override
    public final void onPostExecute(ArrayList<Uri> report_locations) {

        // share the generated files
        ShareHelper.share(activity, "Loan Calculator Reports", report_locations);
    }
}
