/*
 * Delegates to LoanActivity.resetInputs, so what a reset clears is defined there; this listener
 * holds only the activity reference.
 */
package app.ui.listeners;

import android.view.View;

import com.rennorix.compoundinterestcalculator.ui.LoanActivity;

public final class ResetInputsClick implements View.OnClickListener {

    private final LoanActivity activity;

    public ResetInputsClick(LoanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.resetInputs();
    }
}
