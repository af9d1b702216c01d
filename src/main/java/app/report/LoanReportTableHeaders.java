/*
 * Holds the column headers of the advanced and basic loan reports and writes the advanced loan's
 * detail table. Report tasks print the header arrays cell by cell, so each array's length and
 * order must match the cells those tasks write per row. appendLoanDetails formats each value
 * through CurrencyFormatter, DateFormat or AmountParser and appends one label-value row per
 * detail.
 */
package app.report;

import app.format.DateFormat;
import app.loan.format.CurrencyFormatter;
import app.loan.model.LoanAdvancedRecord;
import app.util.AmountParser;

/**
 * Column headers of the loan HTML reports; their title comes from ReportTableHeaders.appendTitle.
 */
public final class LoanReportTableHeaders {

    /**
     * The advanced loan report's 14 columns, in the order of LoanAdvancedReportTask's cells.
     */
    public static final String[] yearlyColumns = {"Year", "Opening Balance", "EMI", "Principal", "Interest", "Extra Repayment", "Offset Balance", "Interest Saved", "Misc Expenses", "Total Payment", "Total Interest", "Interest Rate", "Total Paid", "Closing Balance"};

    /**
     * The same 14 columns as yearlyColumns, with Date in place of Year.
     */
    public static final String[] monthlyColumns = {"Date", "Opening Balance", "EMI", "Principal", "Interest", "Extra Repayment", "Offset Balance", "Interest Saved", "Misc Expenses", "Total Payment", "Total Interest", "Interest Rate", "Total Paid", "Closing Balance"};

    /**
     * The basic loan report's 6 columns (LoanBasicReportTask), worded as LoanReportTitles.
     */
    public static final String[] basicYearlyColumns = {"Year", "Opening Balance", "Payment", "Principal Paid", "Interest Paid", "Year End Loan Balance"};

    /**
     * The same 6 columns as basicYearlyColumns, with Month first and a month-end balance last.
     */
    public static final String[] basicMonthlyColumns = {"Month", "Opening Balance", "Payment", "Principal Paid", "Interest Paid", "Month End Loan Balance"};

    /**
     * Appends the advanced loan's details (amount, rate, term, dates and the result totals) as an
     * HTML table, ahead of the report's own table.
     */
    public static void appendLoanDetails(LoanAdvancedRecord record, StringBuilder report) {
        // compareTo decides equality, so rates that compare as equal print once with a percent
        // sign. Otherwise the text is the minimum, then "% to ", then the maximum and "%".
        String rate = record.minRate.compareTo(record.maxRate) == 0
                ? record.minRate + "%" : record.minRate + "% to " + record.maxRate + "%";
        // The same rule applies to repayments, with each side formatted as currency.
        String repayment = record.minRepayment.compareTo(record.maxRepayment) == 0
                ? CurrencyFormatter.format(record.minRepayment)
                : CurrencyFormatter.format(record.minRepayment) + " to " + CurrencyFormatter.format(record.maxRepayment);
        // Rows appear in this array's order, and each pair is a label and its already formatted
        // value.
        String[][] details = {
                {"Loan Amount", CurrencyFormatter.format(record.amount)},
                {"Annual Interest Rate", rate},
                {"Loan Term", AmountParser.formatTerm(record.loanTermInMonths)},
                {"Start Date", DateFormat.formatDate(record.startDate)},
                {"End Date", DateFormat.formatDate(record.endDate)},
                {"Monthly Repayment (EMI)", repayment},
                {"Principal Paid", CurrencyFormatter.format(record.principalPaid)},
                {"Interest Paid", CurrencyFormatter.format(record.interestPaid)},
                {"Extra Repayments Paid", CurrencyFormatter.format(record.extraRepaymentsPaid)},
                {"Expenses Paid", CurrencyFormatter.format(record.expensesPaid)},
                {"Total Repayments Paid", CurrencyFormatter.format(record.totalRepaymentsPaid)}};
        report.append("<table border=\"1\" align=\"center\">");
        for (String[] detail : details) {
            // The label cell keeps the default alignment and the value cell is right-aligned.
            report.append("<tr><td>").append(detail[0]).append("</td><td align=\"right\">")
                    .append(detail[1]).append("</td></tr>");
        }
        report.append("</table>");
    }
}
