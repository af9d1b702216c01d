/*
 * Writes two HTML reports for a computed LoanAdvancedRecord and shares them. Both open with the
 * same title, the loan details and a 14-column header. The yearly report then prints one row per
 * PeriodSummary, and the monthly one prints one row per PaymentRow with a year-end marker after
 * each run of twelve. Each report is cleaned and written under a fixed file name, and its Uri is
 * kept only if the write returned one. The collected Uris are shared on the UI thread.
 */
package app.loan.results;

import app.report.LoanReportTableHeaders;
import app.report.ReportTableHeaders;
import app.report.ReportFileWriter;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import com.rennorix.compoundinterestcalculator.ui.LoanAdvancedActivity;

import app.share.ShareHelper;
import app.util.HtmlCleaner;
import app.loan.format.CurrencyFormatter;
import app.format.DateFormat;
import app.loan.model.LoanAdvancedRecord;
import app.loan.model.PaymentRow;
import app.loan.model.PeriodSummary;

import java.util.ArrayList;

/**
 * Writes yearly and monthly HTML loan reports, each headed with the loan details, and shares the
 * files that were written.
 */
public final class LoanAdvancedReportTask extends AsyncTask {

    /**
     * Set in the constructor; serves as the context for writing the files and for sharing.
     */
    public LoanAdvancedActivity activity;

    public LoanAdvancedReportTask(Context context) {
        activity = (LoanAdvancedActivity) context;
    }

    @Override
    public final Object doInBackground(Object[] objects) {
        // The task must be started with a LoanAdvancedRecord[] array, and the record's
        // periodSummaryList and payments must already be filled, as LoanAdvancedResultsTask does.
        LoanAdvancedRecord loanAdvancedRecord = ((LoanAdvancedRecord[]) objects)[0];

        // Collects the Uri of each written file, yearly before monthly.
        ArrayList files = new ArrayList();

        StringBuilder report;
        Uri uri;

        // yearly report
        report = new StringBuilder();
        ReportTableHeaders.appendTitle(report, "YEARLY");
        // The title, details and spacing are the same in both reports; only the title word
        // differs.
        report.append("<br><br>");
        LoanReportTableHeaders.appendLoanDetails(loanAdvancedRecord, report);
        report.append("<br><br>");
        report.append("<table border=\"1\" align=\"center\">");
        // Header cells come from LoanReportTableHeaders.yearlyColumns; the data rows below must
        // follow the same column order.
        report.append("<tr>");
        // Reads 14 header entries, so yearlyColumns must hold at least 14.
        for (int column = 0; column < 14; column++) {
            report.append(new StringBuilder("<th>").append(LoanReportTableHeaders.yearlyColumns[column]).append("</th>").toString());
        }
        report.append("</tr>");
        int year = 1;
        // One row per yearly summary, numbered from 1 in list order.
        for (PeriodSummary summary : loanAdvancedRecord.periodSummaryList) {
            report.append("<tr>");
            report.append("<td align=\"right\">" + String.valueOf(year) + "</td>");
            StringBuilder cell = new StringBuilder().append("<td align=\"right\">");
            // Each appendCell result feeds the next call; totalInterest is formatted and its cell
            // closed directly.
            cell = ReportFactory.appendRow(summary.openingBalance, cell, "</td>", report, "<td align=\"right\">");
            cell = ReportFactory.appendRow(summary.payment, cell, "</td>", report, "<td align=\"right\">");
            cell = ReportFactory.appendRow(summary.principalPaid, cell, "</td>", report, "<td align=\"right\">");
            cell = ReportFactory.appendRow(summary.interest, cell, "</td>", report, "<td align=\"right\">");
            cell = ReportFactory.appendRow(summary.extraPayment, cell, "</td>", report, "<td align=\"right\">");
            cell = ReportFactory.appendRow(summary.reserveBalance, cell, "</td>", report, "<td align=\"right\">");
            cell = ReportFactory.appendRow(summary.interestSaved, cell, "</td>", report, "<td align=\"right\">");
            cell = ReportFactory.appendRow(summary.expense, cell, "</td>", report, "<td align=\"right\">");
            // totalPayment goes through appendRow, while cumulativeFees, the cell before the rate,
            // is formatted and closed by hand.
            report.append(ReportFactory.appendRow(summary.totalPayment, cell, "</td>", report, "<td align=\"right\">").append(CurrencyFormatter.format(summary.cumulativeFees))
                    .append("</td>").toString());
            // a single rate, or the range when the rate changed during the year
            String rate;
            // compareTo decides equality. Rates of 5 and 5 print "5%"; rates of 5 and 6 print "5%
            // to 6%".
            if (summary.minRate.compareTo(summary.maxRate) == 0) {
                // Both rates are printed with their own string form, not through
                // CurrencyFormatter.
                rate = summary.minRate + "%";
            } else {
                rate = summary.minRate + "% to " + summary.maxRate + "%";
            }
            // The rate cell is written straight to report, between cumulativeFees and totalPaid.
            report.append(new StringBuilder().append("<td align=\"right\">").append(rate).append("</td>").toString());
            // A fresh cell builder starts after the hand-written rate cell.
            cell = new StringBuilder().append("<td align=\"right\">");
            // totalPaid goes through appendRow, and outstanding, the last column, is formatted as
            // currency and closed by hand.
            report.append(ReportFactory.appendRow(summary.totalPaid, cell, "</td>", report, "<td align=\"right\">").append(CurrencyFormatter.format(summary.outstanding))
                    .append("</td>").toString());
            report.append("</tr>");
            year++;
        }
        report.append("</table>");
        HtmlCleaner.clean(report);
        // The file name is fixed, so each run writes under the same name.
        uri = ReportFileWriter.write(activity, "loan_yearly_report.html", report.toString());
        // A file that could not be written is left out of the share list.
        if (uri != null) {
            files.add(uri);
        }

        // monthly report with an end-of-year row after every twelfth month
        report = new StringBuilder();
        // The monthly report starts a new builder, so nothing from the yearly one carries over.
        ReportTableHeaders.appendTitle(report, "MONTHLY");
        report.append("<br><br>");
        LoanReportTableHeaders.appendLoanDetails(loanAdvancedRecord, report);
        report.append("<br><br>");
        report.append("<table border=\"1\" align=\"center\">");
        report.append("<tr>");
        // The monthly header uses the same 14-column width, which the colspan of the year-end row
        // matches.
        for (int column = 0; column < 14; column++) {
            report.append(new StringBuilder("<th>").append(LoanReportTableHeaders.monthlyColumns[column]).append("</th>").toString());
        }
        report.append("</tr>");
        // The list's order sets both the row order and where the year-end markers fall.
        ArrayList<PaymentRow> rows = loanAdvancedRecord.payments;
        int size = rows.size();
        // count starts at 1, so the twelfth row gives count % 12 == 0; it is also compared with
        // size to mark the final row.
        int count = 1;
        int yearNumber = 1;
        for (PaymentRow row : rows) {
            // Each payment row is closed before its year-end marker, when one is due, is added
            // after it.
            report.append("<tr>");
            // The first column is the payment date, not a month number.
            report.append("<td align=\"right\">" + DateFormat.formatDate(row.date) + "</td>");
            StringBuilder cell = new StringBuilder().append("<td align=\"right\">");
            cell = ReportFactory.appendRow(row.openingBalance, cell, "</td>", report, "<td align=\"right\">");
            cell = ReportFactory.appendRow(row.payment, cell, "</td>", report, "<td align=\"right\">");
            cell = ReportFactory.appendRow(row.principalPaid, cell, "</td>", report, "<td align=\"right\">");
            cell = ReportFactory.appendRow(row.interest, cell, "</td>", report, "<td align=\"right\">");
            cell = ReportFactory.appendRow(row.extraPayment, cell, "</td>", report, "<td align=\"right\">");
            cell = ReportFactory.appendRow(row.reserveBalance, cell, "</td>", report, "<td align=\"right\">");
            cell = ReportFactory.appendRow(row.interestSaved, cell, "</td>", report, "<td align=\"right\">");
            cell = ReportFactory.appendRow(row.expense, cell, "</td>", report, "<td align=\"right\">");
            // Ten values, openingBalance through cumulativeFees, pass through appendRow or
            // formatting before the rate is written.
            cell = ReportFactory.appendRow(row.totalPayment, cell, "</td>", report, "<td align=\"right\">");
            // The interest rate is printed as it stands with a "%" suffix, not formatted as
            // currency.
            report.append(ReportFactory.appendRow(row.cumulativeFees, cell, "</td>", report, "<td align=\"right\">").append(row.rate)
                    .append("%</td>").toString());
            // A fresh builder starts after the rate cell, as in the yearly report.
            cell = new StringBuilder().append("<td align=\"right\">");
            report.append(ReportFactory.appendRow(row.totalPaid, cell, "</td>", report, "<td align=\"right\">").append(CurrencyFormatter.format(row.outstanding))
                    .append("</td>").toString());
            report.append("</tr>");
            // Markers count rows from the first payment, not calendar years of the dates. For
            // example, 30 rows give markers after rows 12, 24 and 30, and a total divisible by 12
            // gets only one final marker.
            if (count % 12 == 0 || count == size) {
                report.append("<tr>");
                report.append("<td align=\"center\" colspan=\"14\">End of Year - " + yearNumber + "</td>");
                report.append("</tr>");
                // yearNumber counts the markers already written, so 30 rows give markers numbered
                // 1, 2 and 3.
                yearNumber++;
            }
            // count rises on every row, whether or not a marker was written.
            count++;
        }
        report.append("</table>");
        HtmlCleaner.clean(report);
        uri = ReportFileWriter.write(activity, "loan_monthly_report.html", report.toString());
        if (uri != null) {
            files.add(uri);
        }

        // The list may be empty if neither file was written; it is still passed on to ShareHelper.
        return files;
    }

    @Override
    public final void onPostExecute(Object object) {
        // Runs on the UI thread with the list built in doInBackground.
        ArrayList files = (ArrayList) object;

        // share
        ShareHelper.share(activity, "Loan Calculator Reports", files);
    }
}
