/*
 * Button listener that passes each click to the static CompoundInterestActivity.calculate with the
 * activity it was built with; InputModeChangeListener creates a new one every time a form is
 * inflated.
 */
package app.ui.listeners;

import android.view.View;

import com.rennorix.compoundinterestcalculator.ui.CompoundInterestActivity;

/**
 * The calculate button of the compound-interest screen.
 */
public final class CalculateClickListener implements View.OnClickListener {
    public final CompoundInterestActivity activity;

    public CalculateClickListener(CompoundInterestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CompoundInterestActivity.calculate(activity);
    }
}
