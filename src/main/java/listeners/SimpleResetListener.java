/*
 * Forwards each click to the simple-interest screen's static reset with the activity captured at
 * construction; the clicked view is not read.
 */
package listeners;

import android.view.View;

import com.rennorix.compoundinterestcalculator.ui.SimpleInterestActivity;

/**
 * The reset button of the simple-interest screen.
 */
public final class SimpleResetListener implements View.OnClickListener {
    public final SimpleInterestActivity activity;

    public SimpleResetListener(SimpleInterestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The activity is passed explicitly because reset is a static method.
        SimpleInterestActivity.reset(activity);
    }
}
