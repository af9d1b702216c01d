/*
 * An extra-repayment row keyed by its loan and one frequency label.
 */
package app.loan.model;

import java.math.BigDecimal;

/** A regular extra repayment: one per frequency label, paid from startMonth. */
public final class RegularExtraRepayment {
    public String loanName;
    public String frequency;
    public BigDecimal amount;
    public int startMonth;
}
