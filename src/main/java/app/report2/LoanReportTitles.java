/*
 * Holds title and four-column heading text for yearly and monthly loan reports, each heading
 * padded with leading newlines to four text lines.
 */
package app.report2;

public final class LoanReportTitles {

    public static final String[][] yearlyLoanHeaders = {
            {"Yearly Report"},
            {"\n\n\nYear", "\n\nPrincipal\nPaid", "\n\nInterest\nPaid", "Year\nEnd\nLoan\nBalance"}
    };

    public static final String[][] monthlyLoanHeaders = {
            {"Year - "},
            {"\n\n\nMonth", "\n\nPrincipal\nPaid", "\n\nInterest\nPaid", "Month\nEnd\nLoan\nBalance"}
    };

}
