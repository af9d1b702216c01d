/*
 * Supplies the fixed heading and the six column names that the savings report tasks print before
 * their rows.
 */
package app.report;

/**
 * Title and column headers of the HTML reports the report tasks write.
 */
public final class ReportTableHeaders {

    /**
     * Six headers of a savings report table: the year, then the five value columns, in the
     * wording of the on-screen tables (BasicSavingsTables, AdvancedSavingsTables).
     */
    public static final String[] yearlyColumns = {"Year", "Amount Deposited", "Interest Earned", "Total Interest Earned", "Total Amount Deposited", "Year End Balance"};

    /**
     * The same six columns as yearlyColumns, with Month first and a month-end balance last.
     */
    public static final String[] monthlyColumns = {"Month", "Amount Deposited", "Interest Earned", "Total Interest Earned", "Total Amount Deposited", "Month End Balance"};

    /**
     * Appends the report's heading for kind "YEARLY" or "MONTHLY".
     */
    public static void appendTitle(StringBuilder report, String kind) {
        report.append("<h3 align=\"center\">");
        // Any kind other than "YEARLY", including null, gets the monthly heading.
        report.append("YEARLY".equals(kind) ? "Yearly Report" : "Monthly Report");
        report.append("</h3>");
    }
}
