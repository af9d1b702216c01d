/*
 * Converts form text into BigDecimal or int, turning parse failures into sentinel values instead
 * of exceptions, and renders month counts and chart values.
 */
package app.util;

import java.math.BigDecimal;

/**
 * Reads the numbers typed into the forms. Unreadable text gives null (decimals) or -1 (whole
 * numbers), which the callers take as invalid input.
 */
public final class AmountParser {

    /**
     * A signed decimal such as 1500, -250.75 or 5.5; null when the text is not a number.
     */
    public static BigDecimal parseAmount(String text) {
        try {
            // Spaces are trimmed first, so " 12.5 " parses; a null text throws
            // NullPointerException, which this catch does not handle.
            return new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * A whole number such as a term or a month; -1 when the text is not one.
     */
    public static int parseInteger(String text) {
        try {
            // A typed "-1" returns the same -1 as bad text, and digits beyond int range also fail
            // to parse and give -1.
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * A month count as text, e.g. 27 gives "2 Years 3 Months", 12 gives "1 Year", 0 "0 Months".
     */
    public static String formatTerm(int months) {
        // For 27 months, integer division gives years 2 and the remainder gives rest 3.
        int years = months / 12;
        int rest = months % 12;
        String yearText = years + (years == 1 ? " Year" : " Years");
        String monthText = rest + (rest == 1 ? " Month" : " Months");
        if (years == 0) {
            return monthText;
        }
        // Whole years drop the month part, so 24 gives "2 Years", while 13 gives "1 Year 1 Month".
        return rest == 0 ? yearText : yearText + " " + monthText;
    }

    /**
     * The value a chart plots for an amount: the charts' Y axes are "Amount in 1,000".
     */
    public static double toChartValue(BigDecimal amount) {
        // 2500 plots as 2.5; the division is done in double arithmetic.
        return amount.doubleValue() / 1000;
    }
}
