/*
 * An offset-deposit row keyed by its loan and one frequency label.
 */
package app.loan.model;

import java.math.BigDecimal;

/** A regular offset-account deposit: one per frequency label, from startMonth. */
public final class RegularOffsetDeposit {
    public String loanName;
    public String frequency;
    public BigDecimal amount;
    public int startMonth;
}
