/*
 * Writes two HTML reports for the advanced savings result on a background thread, then shares them
 * from the UI thread. The yearly table takes one row from each year's last entry; the monthly
 * table has one row per entry, with a separator row after each year. Both tables pass each value
 * through ReportFactory.appendRow, which chains the cells. Each table is cleaned, then written to
 * its own file. Only files that were written are shared, yearly first.
 */
package app.loan.results;

import app.util.HtmlCleaner;

import app.report.ReportTableHeaders;
import app.report.ReportFileWriter;

import app.loan.model.CalculationRequest;
import app.loan.model.CompoundPeriodEntry;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import com.rennorix.compoundinterestcalculator.ui.CompoundInterestActivity;

import app.share.ShareHelper;

import java.util.ArrayList;

import app.loan.format.CurrencyFormatter;

public final class CompoundAdvancedReportTask extends AsyncTask<CalculationRequest,Void,ArrayList<Uri>> {

    public CompoundInterestActivity activity;

    //Print yearly and monthly reports in html format
    public CompoundAdvancedReportTask(Context context){
        // The context must be a CompoundInterestActivity, or this throws ClassCastException.
        activity = (CompoundInterestActivity)context;
    }


    @Override
    public ArrayList<Uri> doInBackground(CalculationRequest... loanInfos) {
        // Holds at most two URIs, one for each report that was written.
        ArrayList<Uri> uris = new ArrayList<>();
        StringBuilder report = new StringBuilder();
        // Only the first request passed to execute is read.
        CalculationRequest loanInfo = loanInfos[0];

        //Print Yearly Report
        ReportTableHeaders.appendTitle(report, "YEARLY");
        report.append("<table border=\"1\" align=\"center\">");

        report.append("<tr>");
        // Six header cells match the six cells of each row, so the header arrays need at least six
        // entries.
        for (int i=0;i<6;i++){
            final String head = "<th>" + ReportTableHeaders.yearlyColumns[i] + "</th>";
            report.append(head);
        }
        report.append("</tr>");

        int count = 0;
        int year = 1;
        ArrayList<CompoundPeriodEntry> entries = loanInfo.entries;
        // Also used by the monthly loop to spot the last entry, since both loops read the same
        // list.
        int size = entries.size();
        int month = 12;
        // One row per year, taken from the last month of that year
        for (int i = 1;i<=size;i++){
            int position = i*month;
            // Each row takes the last month of its year. With 30 entries, rows use entries 12, 24
            // and 30. A partial final year clamps to the last entry. An empty list gives a
            // header-only table.
            if (position >= size) {
                // Jumping past size makes the clamped row the last one, so a partial year is
                // printed once.
                i = size + 1;
                position = size;
            }
            // position counts from 1, so one is taken off for the list index.
            final CompoundPeriodEntry entry = entries.get(position - 1);
            report.append("<tr>");

            final StringBuilder yearCol = new StringBuilder();
            yearCol.append("<td align=\"right\">");
            final String year1In2Str = String.valueOf(year);
            yearCol.append(year1In2Str);
            final String tableCol1 = "</td>";
            yearCol.append(tableCol1);
            report.append(yearCol.toString());
            // The opening cell tag, passed into every appendRow call.
            final String tableCol2 = "<td align=\"right\">";

            final StringBuilder principal = new StringBuilder();
            principal.append(tableCol2);
            // Each call closes one cell and opens the next. Each variable is named for the column
            // it is about to fill: principal, withdrawals, interest, fees, then closing balance.
            final StringBuilder withdrawals = ReportFactory.appendRow(entry.yearDeposit, principal, tableCol1, report, tableCol2);
            final StringBuilder interest = ReportFactory.appendRow(entry.yearInterest, withdrawals, tableCol1, report, tableCol2);
            final StringBuilder fees = ReportFactory.appendRow(entry.cumulativeInterest, interest, tableCol1, report, tableCol2);
            final StringBuilder endBalance = ReportFactory.appendRow(entry.cumulativeDeposit, fees, tableCol1, report, tableCol2);
            // The last cell is closed by hand because no further cell follows it.
            endBalance.append(CurrencyFormatter.format(entry.balance));
            final String tableCol3 = "</td>";
            endBalance.append(tableCol3);
            report.append(endBalance.toString());
            report.append("</tr>");
            year++;
        }

        report.append("</table>");
        // The markup is cleaned before it is written to a file.
        HtmlCleaner.clean(report);
        Uri yearlyUri = ReportFileWriter.write(activity,"compound_yearly_report.html",report.toString());

        // A null URI means that file was not written, so it is left out of the share.
        if(yearlyUri !=null){
            uris.add(yearlyUri);
        }

        //Print Monthly Report
        report = new StringBuilder();
        // The same request as loanInfo, so the entries and size match the yearly table.
        CalculationRequest loanInfo1 = loanInfos[0];
        ReportTableHeaders.appendTitle(report, "MONTHLY");
        report.append("<table border=\"1\" align=\"center\">");

        report.append("<tr>");
        for (int i=0;i<6;i++){
            final String head = "<th>" + ReportTableHeaders.monthlyColumns[i] + "</th>";
            report.append(head);
        }
        report.append("</tr>");

        // count is 1-based so it equals the position of the current entry.
        count = 1;
        // The month within its year, shown in the first cell.
        int month1 = 1;
        year = 1;

        for (CompoundPeriodEntry entry : loanInfo1.entries) {
            report.append("<tr>");

            final StringBuilder monthCol = new StringBuilder();
            monthCol.append("<td align=\"right\">");
            final String month1In2Str = String.valueOf(month1);
            monthCol.append(month1In2Str);
            final String tableCol1 = "</td>";
            monthCol.append(tableCol1);
            report.append(monthCol.toString());
            final String tableCol2 = "<td align=\"right\">";

            final StringBuilder openingBal = new StringBuilder();
            openingBal.append(tableCol2);
            // The five values are deposit, interest, cumulative interest, cumulative deposit and
            // balance. With the month cell they make six cells, matching the six headers.
            final StringBuilder deposit = ReportFactory.appendRow(entry.deposit, openingBal, tableCol1, report, tableCol2);
            final StringBuilder interest = ReportFactory.appendRow(entry.interest, deposit, tableCol1, report, tableCol2);
            final StringBuilder fees = ReportFactory.appendRow(entry.cumulativeInterest, interest, tableCol1, report, tableCol2);
            final StringBuilder closeBal = ReportFactory.appendRow(entry.cumulativeDeposit, fees, tableCol1, report, tableCol2);
            closeBal.append(CurrencyFormatter.format(entry.balance));
            final String tableCol3 = tableCol1;
            closeBal.append(tableCol3);
            report.append(closeBal.toString());
            report.append("</tr>");

            // A year separator follows every 12th entry and the last entry. With 30 entries that
            // means after 12, 24 and 30. When size is a multiple of 12, both tests hold but only
            // one separator is added.
            if (count % 12 == 0 || count == size) {
                report.append("<tr>");
                // colspan 6 stretches the separator across all six columns.
                report.append("<td align=\"center\" colspan=\"6\">End of Year - " + year + "</td>");
                report.append("</tr>");
                year++;
                // The month is set to 0 and then incremented below, so numbering restarts at 1 in
                // the next year.
                month1 = 0;
            }
            month1++;
            count++;
        }


        report.append("</table>");
        HtmlCleaner.clean(report);
        Uri monthlyUri = ReportFileWriter.write(activity,"compound_monthly_report.html",report.toString());

        if(monthlyUri != null){
            uris.add(monthlyUri);
        }
        // Yearly first, then monthly, each present only if its file was written.
        return uris;
    }

    @Override
    public void onPostExecute(ArrayList<Uri> uris) {
        // Runs on the UI thread and may share an empty list if neither file was written.
        ShareHelper.share(activity,"Compound Interest Calculator Reports",uris);
    }
}
