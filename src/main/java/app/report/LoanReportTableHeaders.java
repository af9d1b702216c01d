package app.report;

/**
 * Column headers of the loan HTML reports; their title comes from ReportTableHeaders.appendTitle.
 */
public final class LoanReportTableHeaders {

    /**
     * The advanced loan report's 14 columns, in the order of LoanReportExportTask's cells.
     */
    public static final String[] yearlyColumns = {"Year", "Opening Balance", "EMI", "Principal", "Interest", "Extra Repayment", "Offset Balance", "Interest Saved", "Misc Expenses", "Total Payment", "Total Interest", "Interest Rate", "Total Paid", "Closing Balance"};

    public static final String[] monthlyColumns = {"Date", "Opening Balance", "EMI", "Principal", "Interest", "Extra Repayment", "Offset Balance", "Interest Saved", "Misc Expenses", "Total Payment", "Total Interest", "Interest Rate", "Total Paid", "Closing Balance"};

    /**
     * The basic loan report's 6 columns (ExportLoanReportTask), worded as LoanReportTitles.
     */
    public static final String[] basicYearlyColumns = {"Year", "Opening Balance", "Payment", "Principal Paid", "Interest Paid", "Year End Loan Balance"};

    public static final String[] basicMonthlyColumns = {"Month", "Opening Balance", "Payment", "Principal Paid", "Interest Paid", "Month End Loan Balance"};
}
