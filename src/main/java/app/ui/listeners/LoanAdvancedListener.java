/*
 * Keeps a LoanAdvancedActivity reference and serves as a SavedLoanAdapter.LoanListHost; since it
 * declares no methods, that interface leaves no abstract ones to implement here.
 */
package app.ui.listeners;

import app.loan.ui.SavedLoanAdapter;

import com.rennorix.compoundinterestcalculator.ui.LoanAdvancedActivity;

public final class LoanAdvancedListener implements SavedLoanAdapter.LoanListHost {
    public final LoanAdvancedActivity activity;

    public LoanAdvancedListener(LoanAdvancedActivity loanAdvancedActivity) {
        this.activity = loanAdvancedActivity;
    }
}
