/*
 * Switches the simple-interest screen's graph container between the growth and the percentage
 * graph containers. It keys on the radioCompound graph IDs, so the radio buttons it listens to
 * must carry those IDs.
 */
package app.ui.listeners;

import android.widget.RadioGroup;

import com.rennorix.compoundinterestcalculator.R;
import com.rennorix.compoundinterestcalculator.ui.SimpleInterestActivity;

public final class SimpleGraphModeListener implements RadioGroup.OnCheckedChangeListener {
    public final SimpleInterestActivity activity;

    public SimpleGraphModeListener(SimpleInterestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup,int n) {
        switch (n) {
            case R.id.radioCompoundGraphGrowth: {
                // Emptying the container first detaches the previous graph so it can be re-added
                // later. Unmatched IDs, such as -1 on a cleared group, leave it unchanged.
                this.activity.graphLayout.removeAllViews();
                this.activity.graphLayout.addView(this.activity.growthGraphContainer);
                break;
            }
            case R.id.radioCompoundGraphPercentage: {
                this.activity.graphLayout.removeAllViews();
                this.activity.graphLayout.addView(this.activity.percentageGraphContainer);
            }
                break;
        }
    }
}
