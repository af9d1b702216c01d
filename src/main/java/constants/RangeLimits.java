/*
 * Paired lower and upper bounds, one pair for money amounts and one for percentages, kept as
 * BigDecimal so they compare exactly with parsed input.
 */
package constants;

import java.math.BigDecimal;

/**
 * Bounds DepositForm checks its inputs against: amounts (-9,999,999,999.00) to
 * 9,999,999,999.00, percentages (-1000)% to 1000%.
 */
public final class RangeLimits {
    /**
     * The amount bounds carry two decimal places; BigDecimal.compareTo ignores that scale, while
     * equals does not.
     */
    public static final BigDecimal maxAmount = new BigDecimal("9999999999.00");
    public static final BigDecimal minAmount = new BigDecimal("-9999999999.00");
    public static final BigDecimal maxPercent = new BigDecimal("1000");
    public static final BigDecimal minPercent = new BigDecimal("-1000");
}
