/*
 * Swaps which graph fills the compound-interest screen's graph container when a radio button is
 * checked, between the growth layout and the percentage layout that the activity holds. Only one
 * graph is attached at a time.
 */
package app.ui.listeners;

import android.widget.RadioGroup;

import com.rennorix.compoundinterestcalculator.R;
import com.rennorix.compoundinterestcalculator.ui.CompoundInterestActivity;

public final class CompoundGraphModeListener implements RadioGroup.OnCheckedChangeListener {
    public final CompoundInterestActivity activity;

    public CompoundGraphModeListener(CompoundInterestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup,int n) {
        switch (n) {
            case R.id.radioCompoundGraphGrowth: {
                // Clearing first detaches the graph shown before. A view can have only one parent,
                // so re-adding one that is still attached would throw. A checked ID of -1, sent
                // when the group is cleared, matches no case and leaves the graph as is.
                this.activity.graphLayout.removeAllViews();
                this.activity.graphLayout.addView(this.activity.growthGraphLayout);
                break;
            }
            case R.id.radioCompoundGraphPercentage: {
                this.activity.graphLayout.removeAllViews();
                this.activity.graphLayout.addView(this.activity.percentageGraphLayout);
            }
                break;
        }
    }
}
