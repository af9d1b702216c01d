/*
 * Resets the repayment holiday form: it hides the soft keyboard for periodInput's window, clears
 * the field's error and text, and returns both spinners to their first item.
 */
package app.ui.listeners;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.rennorix.compoundinterestcalculator.ui.LoanMoratoriumPeriodActivity;

public final class MoratoriumResetClick implements View.OnClickListener {

    private final LoanMoratoriumPeriodActivity activity;

    public MoratoriumResetClick(LoanMoratoriumPeriodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Reset form values
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.periodInput.getWindowToken(), 0);
        activity.periodInput.setError(null);
        activity.periodInput.setText("");
        // After a reset, position 0 is what MoratoriumSaveClick would store for each spinner.
        activity.termTypeSpinner.setSelection(0);
        activity.interestPaidSpinner.setSelection(0);
    }
}
