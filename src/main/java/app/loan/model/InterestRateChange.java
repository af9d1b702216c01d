/*
 * One rate-change row, tied to its saved loan by loanName.
 */
package app.loan.model;

import java.math.BigDecimal;

/** A new annual interest rate (%) that applies from startMonth. */
public final class InterestRateChange {
    public String loanName;
    public BigDecimal rate;
    public int startMonth;
}
