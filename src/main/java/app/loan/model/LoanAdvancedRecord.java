/*
 * A plain holder for one advanced loan run. The fields down to loanSettings are inputs: the loan
 * itself plus lists of extras, each element tied to the loan by its own loanName. The fields from
 * monthlyRepayment down are results. They hold totals and ranges, one PaymentRow per month in
 * payments, one PeriodSummary per twelve payments in periodSummaryList, and yearly balances of the
 * plain loan for comparison.
 */
package app.loan.model;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;

/** The advanced loan: its inputs and extras, and the results the calculation writes back. */
public final class LoanAdvancedRecord {
    public BigDecimal amount;
    public BigDecimal interestRate;
    /** The term as typed, in the unit of termType (0 years, 1 months). */
    public int term;
    public int termType;
    /**
     * The term brought to months, used alongside the typed term and its unit.
     */
    public int loanTermInMonths;
    public int frequency;
    public Date startDate;
    public ArrayList<RegularExtraRepayment> extraRepaymentsRegular;
    public ArrayList<RandomExtraRepayment> extraRepaymentsRandom;
    public ArrayList<InterestRateChange> interestRateChanges;
    public ArrayList<RegularOffsetDeposit> offsetAccountRegular;
    public ArrayList<RandomOffsetDeposit> offsetAccountRandom;
    /**
     * A single object rather than a list, so a loan has at most one moratorium.
     */
    public Moratorium moratorium;
    public ArrayList<RegularMiscExpense> miscRegular;
    public ArrayList<MiscExpenseEntry> miscRandom;
    public LoanSettings loanSettings;

    public BigDecimal monthlyRepayment;
    public BigDecimal totalRepaymentsPaid;
    public BigDecimal interestPaid;
    public BigDecimal extraRepaymentsPaid;
    public BigDecimal scheduledRepaymentsPaid;
    public BigDecimal principalPaid;
    public BigDecimal amountDeposited;
    /** Negative: withdrawals from the offset account. */
    public BigDecimal amountWithdrawn;
    public BigDecimal accountBalance;
    public BigDecimal expensesPaid;
    public Date endDate;
    public int periodsElapsed;
    public int termReducedBy;
    public BigDecimal interestReducedBy;
    public BigDecimal minRepayment;
    public BigDecimal maxRepayment;
    public BigDecimal minRate;
    public BigDecimal maxRate;
    /** Shares (%) of principal, interest, extra repayments and expenses in all payments. */
    public BigDecimal yearlyPrincipal;
    public BigDecimal yearlyInterest;
    public BigDecimal yearlyExtraRepayments;
    public BigDecimal yearlyExpenses;
    public ArrayList<PaymentRow> payments;
    /**
     * Each summary covers twelve payments counted from the first, and the last one may be shorter.
     */
    public ArrayList<PeriodSummary> periodSummaryList;
    /** Yearly balances of the loan without extras. */
    public ArrayList<YearRow> yearlyBalances;
}
