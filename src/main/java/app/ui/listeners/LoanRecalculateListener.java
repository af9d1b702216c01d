/*
 * Passes every click on its view to the LoanActivity's recalculate method; the clicked view itself
 * is not used.
 */
package app.ui.listeners;

import android.view.View;

import com.rennorix.compoundinterestcalculator.ui.LoanActivity;

public final class LoanRecalculateListener implements View.OnClickListener {
    public final LoanActivity activity;

    public LoanRecalculateListener(LoanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.recalculate();
    }
}
