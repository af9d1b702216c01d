/*
 * Turns the savings schedule of one CalculationInput into two HTML tables, a yearly summary and a
 * month-by-month listing. Each table is written to its own file, and the resulting file Uris are
 * shared. Both reports walk the same entries list: the yearly one samples the last month of each
 * year, while the monthly one prints every entry and inserts year-end rows. All string building
 * and file writing happens in doInBackground, and only the share call runs on the UI thread.
 */
package app.loan.results;

import app.report.ReportTableHeaders;
import app.report.ReportFileWriter;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import com.rennorix.compoundinterestcalculator.ui.CompoundInterestActivity;

import app.share.ShareHelper;
import app.util.HtmlCleaner;
import app.loan.format.CurrencyFormatter;
import app.loan.model.CalculationInput;
import app.loan.model.CompoundPeriodEntry;

import java.util.ArrayList;

/**
 * Writes yearly and monthly HTML reports and shares whichever of the two files were written.
 */
public final class CompoundBasicReportTask extends AsyncTask {

    public CompoundInterestActivity activity;

    public CompoundBasicReportTask(Context context) {
        activity = (CompoundInterestActivity) context;
    }

    @Override
    public final Object doInBackground(Object[] objects) {
        // The caller must pass a CalculationInput[] as the varargs array; only the entries list of
        // its first element is read.
        CalculationInput advancedInputModel = ((CalculationInput[]) objects)[0];

        // Holds the Uri of each written file, yearly before monthly.
        ArrayList files = new ArrayList();

        ArrayList<CompoundPeriodEntry> entries;
        StringBuilder report;
        Uri uri;
        int size;

        // yearly report: one row per year, taken from the last month of that year
        report = new StringBuilder();
        ReportTableHeaders.appendTitle(report, "YEARLY");
        report.append("<table border=\"1\" align=\"center\">");
        report.append("<tr>");
        // Reads six header entries, matching the six cells per data row and the colspan of the
        // year-end row below.
        for (int column = 0; column < 6; column++) {
            report.append(new StringBuilder("<th>").append(ReportTableHeaders.yearlyColumns[column]).append("</th>").toString());
        }
        report.append("</tr>");
        // Both reports read the same entries list, and size is reloaded from it before each one.
        entries = advancedInputModel.entries;
        size = entries.size();
        int next;
        // Each pass takes the last month of one year, and next sets the step. With 30 entries,
        // year 1 uses entry 11, year 2 entry 23, and year 3 entry 29, which ends the loop. An
        // empty list writes no rows.
        for (int year = 1; year <= size; year = next + 1) {
            // month counts entries from 1, which is why the lookup below subtracts one.
            int month = year * 12;
            if (month >= size) {
                // the last (possibly partial) year ends the loop
                next = size + 1;
                month = size;
            } else {
                // year = next + 1 then moves on to the following year.
                next = year;
            }
            CompoundPeriodEntry entry = entries.get(month - 1);
            report.append("<tr>");
            // The first cell is the loop's year number, not a value from the entry.
            report.append("<td align=\"right\">" + String.valueOf(year) + "</td>");
            StringBuilder cell = new StringBuilder().append("<td align=\"right\">");
            // Each appendRow result is passed into the next call; the closing balance, as the
            // last column, is formatted and closed directly.
            cell = ReportFactory.appendRow(entry.yearDeposit, cell, "</td>", report, "<td align=\"right\">");
            cell = ReportFactory.appendRow(entry.yearInterest, cell, "</td>", report, "<td align=\"right\">");
            cell = ReportFactory.appendRow(entry.cumulativeInterest, cell, "</td>", report, "<td align=\"right\">");
            report.append(ReportFactory.appendRow(entry.cumulativeDeposit, cell, "</td>", report, "<td align=\"right\">").append(CurrencyFormatter.format(entry.balance))
                    .append("</td>").toString());
            report.append("</tr>");
        }
        report.append("</table>");
        HtmlCleaner.clean(report);
        // The file name is fixed, so every run writes under the same name.
        uri = ReportFileWriter.write(activity, "compound_yearly_report.html", report.toString());
        // A file that could not be written is left out, so the shared list may hold one file or
        // none.
        if (uri != null) {
            files.add(uri);
        }

        // monthly report with an end-of-year row after every twelfth month
        report = new StringBuilder();
        ReportTableHeaders.appendTitle(report, "MONTHLY");
        report.append("<table border=\"1\" align=\"center\">");
        report.append("<tr>");
        for (int column = 0; column < 6; column++) {
            report.append(new StringBuilder("<th>").append(ReportTableHeaders.monthlyColumns[column]).append("</th>").toString());
        }
        report.append("</tr>");
        entries = advancedInputModel.entries;
        size = entries.size();
        // monthOfYear restarts after each year-end row, while count runs over the whole list so it
        // can be compared with size.
        int monthOfYear = 1;
        int count = 1;
        int yearNumber = 1;
        for (CompoundPeriodEntry entry : entries) {
            report.append("<tr>");
            // The first cell is the month within the year, 1 to 12, not the running count; in a
            // 6-entry final year it reads 1 to 6.
            report.append("<td align=\"right\">" + monthOfYear + "</td>");
            StringBuilder cell = new StringBuilder().append("<td align=\"right\">");
            cell = ReportFactory.appendRow(entry.deposit, cell, "</td>", report, "<td align=\"right\">");
            cell = ReportFactory.appendRow(entry.interest, cell, "</td>", report, "<td align=\"right\">");
            cell = ReportFactory.appendRow(entry.cumulativeInterest, cell, "</td>", report, "<td align=\"right\">");
            report.append(ReportFactory.appendRow(entry.cumulativeDeposit, cell, "</td>", report, "<td align=\"right\">").append(CurrencyFormatter.format(entry.balance))
                    .append("</td>").toString());
            report.append("</tr>");
            // count starts at 1, so a marker follows months 12, 24, … and the final month. When
            // the total is a multiple of 12, both tests hit on the same row and only one marker is
            // written. monthOfYear is reset to 0 here and becomes 1 below.
            if (count % 12 == 0 || count == size) {
                report.append("<tr>");
                report.append("<td align=\"center\" colspan=\"6\">End of Year - " + yearNumber + "</td>");
                report.append("</tr>");
                yearNumber++;
                monthOfYear = 0;
            }
            // Turns the reset 0 into 1 for the entry after a year-end row.
            monthOfYear++;
            count++;
        }
        report.append("</table>");
        HtmlCleaner.clean(report);
        uri = ReportFileWriter.write(activity, "compound_monthly_report.html", report.toString());
        if (uri != null) {
            files.add(uri);
        }

        // The list may hold two, one or no Uri, depending on which writes returned one.
        return files;
    }

    @Override
    public final void onPostExecute(Object object) {
        // Runs on the UI thread and shares the list as returned, whatever its length.
        ArrayList files = (ArrayList) object;

        // share
        ShareHelper.share(activity, "Compound Interest Calculator Reports", files);
    }
}
