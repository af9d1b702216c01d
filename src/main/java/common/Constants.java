/*
 * Shared BigDecimal divisors, rounding modes and a colour for the loan calculations and screens.
 * RATE_DIVISOR with DIVIDE_ROUNDING turns an annual percent into a monthly fraction: 5 divided by
 * 1200 at 8 places gives 0.00416667.
 */
package common;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Numbers the calculations share.
 */
public final class Constants {

    /**
     * An annual rate in percent divided by this is the monthly rate as a fraction (12 x 100).
     */
    public static final BigDecimal RATE_DIVISOR = new BigDecimal("1200");

    /**
     * Scales a fraction to percent, as when computeUnitAmounts turns 0.20000000 into 20.
     */
    public static final BigDecimal PERCENT = new BigDecimal("100");

    /**
     * Rounding of divisions kept at 8 decimal places.
     */
    public static final RoundingMode DIVIDE_ROUNDING = RoundingMode.HALF_UP;

    /**
     * Rounding of values set to 2 decimal places for display.
     */
    public static final RoundingMode DISPLAY_ROUNDING = RoundingMode.HALF_UP;

    /**
     * Grey, the colour LoanInterestRateChangesActivity reads next to it (#cccccc).
     */
    public static final int defaultColor = 0xFFCCCCCC;
}
