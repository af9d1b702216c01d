/*
 * One expense row tied to its loan by loanName, with a month range.
 */
package app.loan.model;

import java.math.BigDecimal;

/** A ranged miscellaneous expense from startMonth to endMonth. */
public final class MiscExpenseEntry {
    public String loanName;
    public BigDecimal amount;
    public int startMonth;
    public int endMonth;
}
