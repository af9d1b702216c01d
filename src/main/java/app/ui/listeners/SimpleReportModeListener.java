/*
 * Moves the simple-interest report area between the monthly and the yearly report table on a radio
 * change. It uses the same radioCompound report IDs as the compound screen.
 */
package app.ui.listeners;

import android.widget.RadioGroup;

import com.rennorix.compoundinterestcalculator.R;
import com.rennorix.compoundinterestcalculator.ui.SimpleInterestActivity;

public final class SimpleReportModeListener implements RadioGroup.OnCheckedChangeListener {
    public final SimpleInterestActivity activity;

    public SimpleReportModeListener(SimpleInterestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup,int n) {
        switch (n) {
            case R.id.radioCompoundReportMonth: {
                // Clearing first keeps one table attached and frees the old one's parent so it can
                // be shown again. Any other ID, -1 included, does nothing.
                this.activity.reportLayout.removeAllViews();
                this.activity.reportLayout.addView(this.activity.monthReportTable);
                break;
            }
            case R.id.radioCompoundReportYear: {
                this.activity.reportLayout.removeAllViews();
                this.activity.reportLayout.addView(this.activity.yearReportTable);
            }
                break;
        }
    }
}
