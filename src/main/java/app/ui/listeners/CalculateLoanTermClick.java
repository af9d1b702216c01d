/*
 * Click listener that keeps the LoanActivity given at construction and calls its
 * calculateOptionThree on each click of the view it is attached to.
 */
package app.ui.listeners;

import android.view.View;

import com.rennorix.compoundinterestcalculator.ui.LoanActivity;

/**
 * Forwards the click to the activity's option-three calculation and holds no state of its own.
 */
public final class CalculateLoanTermClick implements View.OnClickListener {

    private final LoanActivity activity;

    public CalculateLoanTermClick(LoanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.calculateOptionThree();
    }
}
