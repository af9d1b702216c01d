/*
 * One year of a loan schedule: opening balance, payments, their split and closing balance.
 */
package app.loan.model;

import java.math.BigDecimal;

/** One year of a loan schedule. */
public final class YearRow {
    public BigDecimal openingBalance;
    public BigDecimal payment;
    public BigDecimal principal;
    public BigDecimal interest;
    public BigDecimal balance;
}
