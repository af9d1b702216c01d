/*
 * Click handler for the advanced loan screen. It keeps the LoanAdvancedActivity passed at
 * construction and gives all the work of each click to that activity's resetInputs.
 */
package app.ui.listeners;

import android.view.View;

import com.rennorix.compoundinterestcalculator.ui.LoanAdvancedActivity;

/**
 * The only action on click is resetInputs on the advanced loan screen.
 */
public final class AdvancedResetListener implements View.OnClickListener {

    public final LoanAdvancedActivity activity;

    public AdvancedResetListener(LoanAdvancedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        LoanAdvancedActivity loanAdvancedActivity = this.activity;
        int loanTypeID = LoanAdvancedActivity.defaultIndex;
        loanAdvancedActivity.resetInputs();
    }
}
