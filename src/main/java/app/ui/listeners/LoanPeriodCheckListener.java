/*
 * Shows either the monthly or the yearly table in the activity's table container, depending on
 * which period radio button is checked. Any other checked id leaves the container unchanged.
 */
package app.ui.listeners;

import android.widget.RadioGroup;

import com.rennorix.compoundinterestcalculator.R;
import com.rennorix.compoundinterestcalculator.ui.LoanActivity;

public final class LoanPeriodCheckListener implements
        RadioGroup.OnCheckedChangeListener {

    public final LoanActivity activity;

    public LoanPeriodCheckListener(
            final LoanActivity act) {
        this.activity = act;
    }

    @Override
    public final void onCheckedChanged(
            final RadioGroup group, final int checkedId
    ) {
        if (checkedId == R.id.radioButtonBankLoanMonth) {
            // Clearing the container first keeps only one table in it and detaches the other
            // table. addView would throw if the chosen table still had a parent.
            activity.tableContainer.removeAllViews();
            activity.tableContainer
                    .addView(activity.monthTable);
        } else if (checkedId == R.id.radioButtonBankLoanYear) {
            activity.tableContainer.removeAllViews();
            activity.tableContainer
                    .addView(activity.yearTable);
        }
    }
}
