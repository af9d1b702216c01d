/*
 * An expense row keyed by its loan and one frequency label.
 */
package app.loan.model;

import java.math.BigDecimal;

/** A regular miscellaneous expense: one per frequency label, from startMonth. */
public final class RegularMiscExpense {
    public String loanName;
    public String frequency;
    public BigDecimal amount;
    public int startMonth;
}
