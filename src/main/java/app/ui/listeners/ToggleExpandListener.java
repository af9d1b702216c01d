/*
 * Toggles the help section on the extra-repayments screen between shown and hidden, and swaps the
 * arrow icon to match.
 */
package app.ui.listeners;

import android.view.View;

import com.rennorix.compoundinterestcalculator.R;
import com.rennorix.compoundinterestcalculator.ui.LoanExtraRepaymentsActivity;

public final class ToggleExpandListener
implements View.OnClickListener {

    public final LoanExtraRepaymentsActivity activity;

    public ToggleExpandListener(
            final LoanExtraRepaymentsActivity act) {
        this.activity = act;
    }

    @Override
    public final void onClick(final View view) {
        // Any state other than VISIBLE, including INVISIBLE, counts as collapsed, so the next
        // click expands the section. Hiding uses GONE, so the collapsed section takes no layout
        // space.
        if (activity.helpChildLayout.getVisibility() == View.VISIBLE) {
            activity.helpExpandCollapseIcon
                    .setImageResource(R.drawable.expand_more);
            activity.helpChildLayout.setVisibility(View.GONE);
        } else {
            activity.helpExpandCollapseIcon
                    .setImageResource(R.drawable.expand_less);
            activity.helpChildLayout.setVisibility(View.VISIBLE);
        }
    }
}
