/*
 * Holds the title and three column headings for a regular-expenses table; leading newlines pad
 * each heading to four text lines.
 */
package app.report2;

public final class RegularExpensesTable {

    // ----------------------------------------------------------------
    // Table Headers
    // ----------------------------------------------------------------

    public static final String[][] headers = {
            {"Regular Expenses"},
            {"\n\nExpense\nFrequency", "\n\nExpense\nAmount", "Starts\nFrom\nMonth\n(No.)"}
    };

}
