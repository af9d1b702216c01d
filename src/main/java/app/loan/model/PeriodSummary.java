package app.loan.model;

import java.math.BigDecimal;

/**
 * One year (or April-March period) of the advanced loan schedule. The first group is what
 * SavingsStatement writes; the readers still use the names of the later groups for (some of) the
 * same values.
 */
public final class PeriodSummary {
    public BigDecimal payment;
    public BigDecimal extraPayment;
    public BigDecimal charge;
    public BigDecimal outstanding;
    public BigDecimal principalTotal;
    public BigDecimal cumulativeFees;
    public BigDecimal interest;
    public BigDecimal chargesTotal;
    public BigDecimal expense;
    public BigDecimal reserveBalance;
    public BigDecimal cumulativeBonus;
    public BigDecimal minRate;
    public BigDecimal maxRate;
    public BigDecimal principalPaid;
    public BigDecimal expensesTotal;
    // LoanTableTask
    public BigDecimal interestPaid;
    public BigDecimal balance;
    public BigDecimal openingBalance;
    public BigDecimal extraPaid;
    public BigDecimal feeAmount;
    public BigDecimal rangeStart;
    public BigDecimal rangeEnd;
    public BigDecimal accruedInterest;
    public BigDecimal totalInterest;
    // LoanChartsTask
    public BigDecimal principalPaidForYear;
    public BigDecimal interestPaidForYear;
    public BigDecimal loanBalanceForYear;
    public BigDecimal totalOtherExpenseForYear;
    public BigDecimal totalAdditionalRepaymentsForYear;
    public BigDecimal principalForYear;
    public BigDecimal interestForYear;
    // LoanReportExportTask
    public BigDecimal emi;
    public BigDecimal principal;
    public BigDecimal extraRepayment;
    public BigDecimal offsetBalance;
    public BigDecimal interestSaved;
    public BigDecimal miscExpenses;
    public BigDecimal totalPayment;
    public BigDecimal startRate;
    public BigDecimal endRate;
    public BigDecimal totalPaid;
    public BigDecimal closingBalance;
}
