/*
 * Click handler that reruns the advanced loan screen's calculation by calling calculate on the
 * activity it was built with, so any view given this listener triggers a refresh.
 */
package app.ui.listeners;

import android.view.View;

import com.rennorix.compoundinterestcalculator.ui.LoanAdvancedActivity;

public final class AdvancedRefreshListener implements View.OnClickListener {

    public final LoanAdvancedActivity activity;

    public AdvancedRefreshListener(LoanAdvancedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        LoanAdvancedActivity loanAdvancedActivity = this.activity;
        int loanTypeID = LoanAdvancedActivity.defaultIndex;
        loanAdvancedActivity.calculate();
    }
}
