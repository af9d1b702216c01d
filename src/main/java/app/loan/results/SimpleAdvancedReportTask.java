/*
 * Turns the first CalculationRequest's per-month entries into two HTML reports on a background
 * thread and shares them from the UI thread. The yearly table samples the entry at each twelfth
 * month, while the monthly table prints every entry and closes each year with a summary row. Each
 * report is cleaned and written to the app cache by ReportFileWriter, and its Uri is kept only if
 * the write worked. That Uri list is the one value carried from doInBackground to onPostExecute.
 * Because the task is a raw AsyncTask, the caller must pass an actual CalculationRequest array to
 * execute.
 */
package app.loan.results;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import com.rennorix.compoundinterestcalculator.ui.SimpleInterestActivity;

import app.report.ReportFileWriter;
import app.report.ReportTableHeaders;

import app.loan.format.CurrencyFormatter;

import app.util.HtmlCleaner;

import app.loan.model.CalculationRequest;
import app.loan.model.CompoundPeriodEntry;

import app.share.ShareHelper;

import java.util.ArrayList;

/**
 * Builds a yearly and a monthly HTML report from the request's per-month entries, writes each
 * report to a file and shares the files that were written.
 */
public final class SimpleAdvancedReportTask extends AsyncTask {
    /**
     * Serves as the Context for file writing in the background and as the share host on the UI
     * thread.
     */
    public SimpleInterestActivity activity;

    public SimpleAdvancedReportTask(Context context) {
        // Throws ClassCastException unless the context is a SimpleInterestActivity.
        this.activity = (SimpleInterestActivity)context;
    }

    @Override
    public final Object doInBackground(Object[] objects) {
        // With the raw AsyncTask, execute(request) would hand over an Object[] and this cast would
        // throw, so the caller has to build a CalculationRequest[] itself.
        CalculationRequest[] requests = (CalculationRequest[]) objects;
        ArrayList<Uri> arrayList = new ArrayList<>();
        StringBuilder yearly = new StringBuilder();
        // Only the first request is reported, and any others passed are ignored.
        CalculationRequest calculationRequest = requests[0];
        ReportTableHeaders.appendTitle(yearly, "YEARLY");
        yearly.append("<table border=\"1\" align=\"center\">");
        yearly.append("<tr>");
        // Six header cells; the monthly year-end row spans the same six columns.
        for (int n = 0; n < 6; n++) {
            yearly.append(new StringBuilder("<th>").append(ReportTableHeaders.yearlyColumns[n]).append("</th>").toString());
        }
        yearly.append("</tr>");
        ArrayList<CompoundPeriodEntry> yearlyEntries = calculationRequest.entries;
        int size = yearlyEntries.size();
        int step;
        // One row per year, read from the entry of its last month; a shorter final year uses the last entry.
        for (int year = 1; year <= size; year = step + 1) {
            // With 30 entries, years 1 and 2 read entries 11 and 23. Year 3 reaches 36 >= 30,
            // reads entry 29 and sets step so the loop stops. With no entries, only the header row
            // is written.
            int lastMonth = year * 12;
            if (lastMonth >= size) {
                // Setting step to size + 1 makes the loop's next year size + 2, which is past
                // size, so the clamped row is the last one.
                step = size + 1;
                lastMonth = size;
            } else {
                // Setting step to year makes the next pass year + 1.
                step = year;
            }
            // lastMonth is 1-based, so one is taken off for the list index.
            CompoundPeriodEntry entry = yearlyEntries.get(lastMonth - 1);
            yearly.append("<tr>");
            yearly.append("<td align=\"right\">" + String.valueOf(year) + "</td>");
            // The open cell goes to appendRow, and each call returns the builder for the next
            // cell. The values run in the order of yearlyColumns: year deposit, year interest,
            // total interest, total deposit, then balance.
            StringBuilder cell = new StringBuilder().append("<td align=\"right\">");
            cell = ReportFactory.appendRow(entry.yearDeposit, cell, "</td>", yearly, "<td align=\"right\">");
            cell = ReportFactory.appendRow(entry.yearInterest, cell, "</td>", yearly, "<td align=\"right\">");
            cell = ReportFactory.appendRow(entry.cumulativeInterest, cell, "</td>", yearly, "<td align=\"right\">");
            // The balance cell has no cell after it, so it is closed here by hand.
            yearly.append(ReportFactory.appendRow(entry.cumulativeDeposit, cell, "</td>", yearly, "<td align=\"right\">").append(CurrencyFormatter.format(entry.balance))
                    .append("</td>").toString());
            yearly.append("</tr>");
        }
        yearly.append("</table>");
        // The cleaner gets the builder itself, and the builder's contents are what toString writes
        // next.
        HtmlCleaner.clean(yearly);
        // The file name is fixed, so each run replaces the previous yearly report in the cache
        // folder.
        Uri yearlyUri = ReportFileWriter.write(activity, "simple_yearly_report.html", yearly.toString());
        // A report whose file could not be written is left out, so the shared list may hold two
        // files, one or none.
        if (yearlyUri != null) {
            arrayList.add(yearlyUri);
        }
        StringBuilder monthly = new StringBuilder();
        // This is the same request object as before, so both tables read one entries list.
        calculationRequest = requests[0];
        ReportTableHeaders.appendTitle(monthly, "MONTHLY");
        monthly.append("<table border=\"1\" align=\"center\">");
        monthly.append("<tr>");
        for (int n = 0; n < 6; n++) {
            monthly.append(new StringBuilder("<th>").append(ReportTableHeaders.monthlyColumns[n]).append("</th>").toString());
        }
        monthly.append("</tr>");
        ArrayList<CompoundPeriodEntry> monthlyEntries = calculationRequest.entries;
        int count = monthlyEntries.size();
        // month numbers rows within the current year, index counts all entries from 1, and year
        // labels the summary rows.
        int month = 1;
        int index = 1;
        int year = 1;
        for (CompoundPeriodEntry entry : monthlyEntries) {
            monthly.append("<tr>");
            monthly.append("<td align=\"right\">" + month + "</td>");
            StringBuilder cell = new StringBuilder().append("<td align=\"right\">");
            cell = ReportFactory.appendRow(entry.deposit, cell, "</td>", monthly, "<td align=\"right\">");
            cell = ReportFactory.appendRow(entry.interest, cell, "</td>", monthly, "<td align=\"right\">");
            cell = ReportFactory.appendRow(entry.cumulativeInterest, cell, "</td>", monthly, "<td align=\"right\">");
            monthly.append(ReportFactory.appendRow(entry.cumulativeDeposit, cell, "</td>", monthly, "<td align=\"right\">").append(CurrencyFormatter.format(entry.balance))
                    .append("</td>").toString());
            monthly.append("</tr>");
            // Close each year (and the last, possibly partial one) with a summary row and restart the month count.
            if (index % 12 == 0 || index == count) {
                monthly.append("<tr>");
                // colspan 6 makes the summary cell span the six header columns.
                monthly.append("<td align=\"center\" colspan=\"6\">End of Year - " + year + "</td>");
                monthly.append("</tr>");
                year++;
                // Set to 0 because the month++ below makes it 1 for the next year's first row.
                // With 30 entries, summary rows follow entries 12, 24 and 30, and months run 1-12,
                // 1-12, 1-6.
                month = 0;
            }
            month++;
            index++;
        }
        monthly.append("</table>");
        HtmlCleaner.clean(monthly);
        Uri monthlyUri = ReportFileWriter.write(activity, "simple_monthly_report.html", monthly.toString());
        if (monthlyUri != null) {
            arrayList.add(monthlyUri);
        }
        return arrayList;
    }

    @Override
    public final void onPostExecute(Object result) {
        ArrayList arrayList = (ArrayList) result;
        // Runs on the UI thread with whatever Uris were collected, which may be none.
        ShareHelper.share(this.activity, "Simple Interest Calculator Reports", arrayList);
    }
}
