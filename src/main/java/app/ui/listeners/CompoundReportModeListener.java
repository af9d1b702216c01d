/*
 * Swaps the compound-interest report area between the monthly and the yearly table when a report
 * radio button is checked. The activity builds the tables; this listener only moves them in and
 * out.
 */
package app.ui.listeners;

import android.widget.RadioGroup;

import com.rennorix.compoundinterestcalculator.R;
import com.rennorix.compoundinterestcalculator.ui.CompoundInterestActivity;

public final class CompoundReportModeListener implements RadioGroup.OnCheckedChangeListener {
    public final CompoundInterestActivity activity;

    public CompoundReportModeListener(CompoundInterestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup,int n) {
        switch (n) {
            case R.id.radioCompoundReportMonth: {
                // Removing all views first keeps one table in the layout and detaches the old one,
                // so it can be added again on a later switch. Any other checked ID changes
                // nothing.
                this.activity.reportLayout.removeAllViews();
                this.activity.reportLayout.addView(this.activity.monthTable);
                break;
            }
            case R.id.radioCompoundReportYear: {
                this.activity.reportLayout.removeAllViews();
                this.activity.reportLayout.addView(this.activity.yearTable);
            }
                break;
        }
    }
}
