/*
 * A ranged extra-repayment row tied to its loan by loanName.
 */
package app.loan.model;

import java.math.BigDecimal;

/** A ranged extra repayment: amount paid each month from startMonth to endMonth. */
public final class RandomExtraRepayment {
    public String loanName;
    public BigDecimal amount;
    public int startMonth;
    public int endMonth;
}
