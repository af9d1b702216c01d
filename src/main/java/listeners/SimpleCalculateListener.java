/*
 * Handles clicks by passing its stored SimpleInterestActivity to the static calculate method,
 * ignoring which view was clicked.
 */
package listeners;

import android.view.View;

import com.rennorix.compoundinterestcalculator.ui.SimpleInterestActivity;

/**
 * The calculate button of the simple-interest screen.
 */
public final class SimpleCalculateListener implements View.OnClickListener {
    /**
     * Set once by the constructor, so every click works on this same activity instance.
     */
    public final SimpleInterestActivity activity;

    public SimpleCalculateListener(SimpleInterestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SimpleInterestActivity.calculate(activity);
    }
}
