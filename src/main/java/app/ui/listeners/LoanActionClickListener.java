/*
 * Click handler that makes the held LoanActivity recalculate on every click, whichever view was
 * clicked.
 */
package app.ui.listeners;

import android.view.View;

import com.rennorix.compoundinterestcalculator.ui.LoanActivity;

public final class LoanActionClickListener implements
        View.OnClickListener {

    public final LoanActivity activity;

    public LoanActionClickListener(
            final LoanActivity act) {
        this.activity = act;
    }

    @Override
    public final void onClick(final View view) {
        final LoanActivity actvity
                = activity;
        final int action
                = LoanActivity.defaultIndex;

        // The handler reads nothing from the clicked view, so every view it is attached to
        // triggers the same recalculation.
        actvity.recalculate();
    }
}
