/*
 * Puts either the payments block or the trend block into the activity's chart layout, depending on
 * which view radio button is checked. Unrecognised ids change nothing.
 */
package app.ui.listeners;

import android.widget.RadioGroup;

import com.rennorix.compoundinterestcalculator.R;
import com.rennorix.compoundinterestcalculator.ui.LoanActivity;

public final class LoanViewSwitchListener implements
        RadioGroup.OnCheckedChangeListener {

    public final LoanActivity activity;

    public LoanViewSwitchListener(
            final LoanActivity act) {
        this.activity = act;
    }

    @Override
    public final void onCheckedChanged(
            final RadioGroup group, final int checkedId
    ) {
        switch (checkedId) {
            case R.id.radioButtonBankLoanPayments:
                // Each branch empties the layout before adding a block, so only one block is
                // attached at a time and the block being added has no leftover parent.
                activity.chartLayout.removeAllViews();
                activity.chartLayout
                        .addView(activity.paymentsBlock);
                break;
            case R.id.radioButtonBankLoanTrend:
                activity.chartLayout.removeAllViews();
                activity.chartLayout
                        .addView(activity.trendBlock);
                break;
        }
    }
}
