/*
 * One row of a savings schedule. It holds the period's own figures, the year's totals so far, the
 * running totals and the balance.
 */
package app.loan.model;

import java.math.BigDecimal;

/** One month (or the trailing days) of a savings schedule. */
public final class CompoundPeriodEntry {
    public BigDecimal deposit;
    public BigDecimal interest;
    /**
     * Year-to-date totals, so the yearly report takes them from each year's last entry.
     */
    public BigDecimal yearDeposit;
    public BigDecimal yearInterest;
    public BigDecimal cumulativeDeposit;
    public BigDecimal cumulativeInterest;
    public BigDecimal balance;
}
