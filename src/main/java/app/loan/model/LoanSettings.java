/*
 * Per-loan settings keyed by loanName, with two 0/1 switches.
 */
package app.loan.model;

/** Loan settings: 1 recalculates the repayment after an extra repayment / a rate change, 0 keeps it. */
public final class LoanSettings {
    public String loanName;
    public int effectOfExtraRepayments;
    public int effectOfInterestRateChanges;
}
