/*
 * A click-to-save bridge for the loan screen: whichever view uses it, a tap saves the loan of the
 * activity passed to the constructor.
 */
package app.ui.listeners;

import android.view.View;

import com.rennorix.compoundinterestcalculator.ui.LoanActivity;

/**
 * Calls the static LoanActivity.saveLoan with the bound activity. No logic lives here.
 */
public final class SaveLoanTermResultClick implements View.OnClickListener {

    private final LoanActivity activity;

    public SaveLoanTermResultClick(LoanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LoanActivity.saveLoan(activity);
    }
}
