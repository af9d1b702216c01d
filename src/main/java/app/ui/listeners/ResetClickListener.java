/*
 * Forwards each click to the compound-interest screen's static reset, passing the activity
 * captured at construction rather than anything from the clicked view.
 */
package app.ui.listeners;

import android.view.View;

import com.rennorix.compoundinterestcalculator.ui.CompoundInterestActivity;

/**
 * The reset button of the compound-interest screen.
 */
public final class ResetClickListener implements View.OnClickListener {
    /**
     * Held for the listener's whole lifetime; being final, it cannot be swapped for another
     * screen.
     */
    public final CompoundInterestActivity activity;

    public ResetClickListener(CompoundInterestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CompoundInterestActivity.reset(activity);
    }
}
