/*
 * One schedule month: its balances and split, plus its year's principal and interest so far.
 */
package app.loan.model;

import java.math.BigDecimal;

/** One month of a loan schedule, with the principal and interest of its year so far. */
public final class MonthRow {
    public BigDecimal openingBalance;
    public BigDecimal payment;
    public BigDecimal principal;
    public BigDecimal interest;
    public BigDecimal balance;
    public BigDecimal yearPrincipal;
    public BigDecimal yearInterest;
}
