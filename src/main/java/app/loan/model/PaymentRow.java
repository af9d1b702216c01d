package app.loan.model;

import java.math.BigDecimal;
import java.util.Date;

/**
 * One month of the advanced loan schedule. The first group is what SavingsStatement writes; the
 * readers still use the names of the later groups for (some of) the same values.
 */
public final class PaymentRow {
    public Date date;
    public BigDecimal payment;
    public BigDecimal extraPayment;
    public BigDecimal charge;
    public BigDecimal outstanding;
    public BigDecimal principalTotal;
    public BigDecimal cumulativeFees;
    public BigDecimal interest;
    public BigDecimal chargesTotal;
    public BigDecimal rate;
    public BigDecimal expense;
    public BigDecimal reserveBalance;
    public BigDecimal cumulativeBonus;
    public BigDecimal principalPaid;
    public BigDecimal expensesTotal;
    // LoanTableTask
    public BigDecimal interestPaid;
    public BigDecimal offsetApplied;
    public BigDecimal balance;
    public BigDecimal feeAmount;
    public BigDecimal offsetBalance;
    public BigDecimal miscCharge;
    public BigDecimal rateNote;
    // LoanChartsTask
    public BigDecimal monthlyRepayment;
    public BigDecimal offsetAccount;
    // LoanReportExportTask
    public BigDecimal openingBalance;
    public BigDecimal emi;
    public BigDecimal principal;
    public BigDecimal extraRepayment;
    public BigDecimal interestSaved;
    public BigDecimal miscExpenses;
    public BigDecimal totalPayment;
    public BigDecimal totalInterest;
    public BigDecimal interestRate;
    public BigDecimal totalPaid;
    public BigDecimal closingBalance;
}
