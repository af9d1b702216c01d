/*
 * Toggles the help section of the repayment holiday screen. A visible helpChildLayout is collapsed
 * to GONE with the expand_more icon, and any other visibility state is expanded with the
 * expand_less icon.
 */
package app.ui.listeners;

import android.view.View;

import com.rennorix.compoundinterestcalculator.R;
import com.rennorix.compoundinterestcalculator.ui.LoanMoratoriumPeriodActivity;

public final class MoratoriumToggleClick implements View.OnClickListener {

    private final LoanMoratoriumPeriodActivity activity;

    public MoratoriumToggleClick(LoanMoratoriumPeriodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // INVISIBLE is treated like GONE here, so the next click shows the section.
        if (activity.helpChildLayout.getVisibility() == View.VISIBLE) {
            activity.helpExpandCollapseImage.setImageResource(R.drawable.expand_more);
            activity.helpChildLayout.setVisibility(View.GONE);
        } else {
            activity.helpExpandCollapseImage.setImageResource(R.drawable.expand_less);
            activity.helpChildLayout.setVisibility(View.VISIBLE);
        }
    }
}
