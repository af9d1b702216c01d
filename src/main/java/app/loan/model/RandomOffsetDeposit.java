/*
 * A ranged offset row tied to its loan by loanName; its sign marks a deposit or a withdrawal.
 */
package app.loan.model;

import java.math.BigDecimal;

/** A ranged offset-account deposit (negative: withdrawal) from startMonth to endMonth. */
public final class RandomOffsetDeposit {
    public String loanName;
    public BigDecimal amount;
    public int startMonth;
    public int endMonth;
}
