/*
 * Toggles the offset account help section. A visible section is set to GONE and the icon switches
 * to expand_more; otherwise the section is shown and the icon switches to expand_less.
 */
package app.ui.listeners;

import android.view.View;

import com.rennorix.compoundinterestcalculator.R;
import com.rennorix.compoundinterestcalculator.ui.LoanOffsetAccountActivity;

public final class ToggleDetailsListener implements View.OnClickListener {

    public final LoanOffsetAccountActivity activity;

    public ToggleDetailsListener(LoanOffsetAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Any state other than VISIBLE, including INVISIBLE, counts as collapsed, so a click in
        // that state opens the section.
        if (this.activity.helpChildLayout.getVisibility() == View.VISIBLE) {
            this.activity.helpExpandCollapseImage.setImageResource(R.drawable.expand_more);
            this.activity.helpChildLayout.setVisibility(View.GONE);
        } else {
            this.activity.helpExpandCollapseImage.setImageResource(R.drawable.expand_less);
            this.activity.helpChildLayout.setVisibility(View.VISIBLE);
        }
    }
}
