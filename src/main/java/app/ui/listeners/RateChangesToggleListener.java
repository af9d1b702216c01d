/*
 * Expands or collapses the help section of the rate-changes screen on each click and switches the
 * icon to match. The current visibility alone decides the direction; GONE rather than INVISIBLE
 * also frees the section's layout space while it is hidden.
 */
package app.ui.listeners;

import android.view.View;

import com.rennorix.compoundinterestcalculator.R;
import com.rennorix.compoundinterestcalculator.ui.LoanInterestRateChangesActivity;

public final class RateChangesToggleListener implements View.OnClickListener {
    public final LoanInterestRateChangesActivity activity;

    public RateChangesToggleListener(LoanInterestRateChangesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (this.activity.helpChildLayout.getVisibility() == View.VISIBLE) {
            this.activity.helpExpandCollapseIcon.setImageResource(R.drawable.expand_more);
            this.activity.helpChildLayout.setVisibility(View.GONE);
        } else {
            this.activity.helpExpandCollapseIcon.setImageResource(R.drawable.expand_less);
            this.activity.helpChildLayout.setVisibility(View.VISIBLE);
        }
    }
}
