/*
 * One year of the advanced loan schedule. Amounts are summed over the year's twelve rows, the
 * balances and running totals are those of its last row, and minRate and maxRate span the year's
 * rates.
 */
package app.loan.model;

import java.math.BigDecimal;

/**
 * One year (twelve payments from the first) of the advanced loan schedule, as AdvancedLoanSchedule
 * sums it up. The running totals are those of the year's last row.
 */
public final class PeriodSummary {
    /** The year's scheduled repayments. */
    public BigDecimal payment;
    public BigDecimal extraPayment;
    /** The offset account's net deposits in the year. */
    public BigDecimal charge;
    /** The loan balance at the year's end. */
    public BigDecimal outstanding;
    /**
     * principalTotal is a running total, so it takes the last row's value. With 30 payments, the
     * third summary covers rows 25 to 30 and holds row 30's value.
     */
    public BigDecimal principalTotal;
    public BigDecimal cumulativeFees;
    public BigDecimal interest;
    public BigDecimal chargesTotal;
    public BigDecimal expense;
    /** The offset account's balance at the year's end. */
    public BigDecimal reserveBalance;
    public BigDecimal cumulativeBonus;
    /** The lowest and highest rate (%) in the year. */
    public BigDecimal minRate;
    public BigDecimal maxRate;
    /** The year's principal. */
    public BigDecimal principalPaid;
    public BigDecimal expensesTotal;
    public BigDecimal openingBalance;
    public BigDecimal totalPayment;
    public BigDecimal totalPaid;
    public BigDecimal interestSaved;
}
