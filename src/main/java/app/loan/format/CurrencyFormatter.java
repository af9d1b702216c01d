/*
 * Formats a BigDecimal as money text. Each call gets its own formatter with fixed US symbols and
 * half-up rounding.
 */
package app.loan.format;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Money text for the screens and the HTML reports: grouped, two decimals, no currency symbol,
 * e.g. 9,999,999,999.00 (the form the input range messages use).
 */
public final class CurrencyFormatter {

    public static String format(BigDecimal amount) {
        // A new DecimalFormat per call, because the tasks format on their own threads.
        DecimalFormat decimalFormat = new DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(Locale.US));
        // DecimalFormat rounds half-even by default. Half-up turns 2.005 into 2.01 rather than
        // 2.00.
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        return decimalFormat.format(amount);
    }
}
