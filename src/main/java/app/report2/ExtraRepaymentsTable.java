/*
 * Holds the title and three column headings for a regular extra-repayments table; leading newlines
 * pad each heading to four text lines.
 */
package app.report2;

public final class ExtraRepaymentsTable {

    // ----------------------------------------------------------------
    // Table Headers
    // ----------------------------------------------------------------

    public static final String[][] headers = {
            {"Extra Repayments - Regular"},
            {"\nExtra\nAmount\nFrequency", "\n\nExtra\nAmount", "Starts\nFrom\nMonth\n(No.)"}
    };

}
