/*
 * Holds the title and three column headings for a regular offset-deposits table; leading newlines
 * pad each heading to four text lines.
 */
package app.report2;

public final class OffsetDepositsTable {

    // ----------------------------------------------------------------
    // Table Headers
    // ----------------------------------------------------------------

    public static final String[][] headers = {
            {"Offset Account - Regular Deposits"},
            {"\n\nDeposit\nFrequency", "\n\nDeposit\nAmount", "Starts\nFrom\nMonth\n(No.)"}
    };

}
