/*
 * One month of the advanced loan schedule. It holds that month's amounts (payment, extra payment,
 * expense, principal, interest saved), the loan and offset balances after the month, and several
 * running totals. totalPayment adds the month's repayment, extra repayment and expense, and
 * totalPaid carries that sum forward from the first month.
 */
package app.loan.model;

import java.math.BigDecimal;
import java.util.Date;

/** One month of the advanced loan schedule, as AdvancedLoanSchedule records it. */
public final class PaymentRow {
    public Date date;
    /** The scheduled repayment (principal and interest). */
    public BigDecimal payment;
    public BigDecimal extraPayment;
    /** The offset account's change this month (deposits positive, withdrawals negative). */
    public BigDecimal charge;
    /** The loan balance after this month. */
    public BigDecimal outstanding;
    /** Running totals: principal, interest and extra repayments paid so far. */
    public BigDecimal principalTotal;
    public BigDecimal cumulativeFees;
    public BigDecimal interest;
    public BigDecimal chargesTotal;
    /** The annual interest rate (%) of this month. */
    public BigDecimal rate;
    /**
     * This month's expense alone; expensesTotal holds the running sum.
     */
    public BigDecimal expense;
    /** The offset account's balance after this month. */
    public BigDecimal reserveBalance;
    public BigDecimal cumulativeBonus;
    /** This month's principal. */
    public BigDecimal principalPaid;
    /** Running total of expenses paid so far. */
    public BigDecimal expensesTotal;
    public BigDecimal openingBalance;
    /** This month's repayment, extra repayment and expense together. */
    public BigDecimal totalPayment;
    /** Running total of everything paid so far. */
    public BigDecimal totalPaid;
    /** Interest the offset balance saved this month. */
    public BigDecimal interestSaved;
}
