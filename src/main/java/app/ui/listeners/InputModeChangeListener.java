/*
 * Reacts to the basic and advanced radio buttons by rebuilding the activity's input area. It
 * inflates the chosen layout into inputModeSelector and points every field, spinner and button
 * reference on the activity at views from that layout. It then attaches new calculate and reset
 * listeners and finishes with resetInputs. After the switch, the views of the old form are no
 * longer reached through these activity fields.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.RadioGroup;

import com.rennorix.compoundinterestcalculator.R;
import com.rennorix.compoundinterestcalculator.ui.CompoundInterestActivity;

/**
 * Swaps between the basic and advanced input forms of the compound-interest screen, points the
 * activity's field references at the views of the new form and resets them.
 */
public final class InputModeChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final CompoundInterestActivity activity;

    public InputModeChangeListener(CompoundInterestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int n) {
        int layout;
        if (n == R.id.radioCompoundInputModeBasic) {
            layout = R.layout.layout_compound_input_basic_mode;
        } else if (n == R.id.radioCompoundInputModeAdvanced) {
            layout = R.layout.layout_compound_input_advanced_mode;
        } else {
            // An id that matches neither radio button leaves the current form and all references
            // untouched.
            return;
        }
        // The old views are removed first, so the container holds only the new form.
        activity.inputModeSelector.removeAllViews();
        // attachToRoot is false, so inflate returns the form's own root; that root is added by
        // hand and searched with findViewById.
        View view = activity.getLayoutInflater().inflate(layout, activity.inputModeSelector, false);
        activity.inputModeSelector.addView(view);
        // The basic form has no views for the advanced fields; they are then null and unused.
        activity.openingBalanceField = view.findViewById(R.id.editCompoundHomeCurrentAccountBalance);
        activity.initialDepositField = view.findViewById(R.id.editCompoundHomeInitialDeposit);
        activity.ongoingDepositField = view.findViewById(R.id.editCompoundHomeOngoingDeposit);
        activity.depositFrequencySpinner = view.findViewById(R.id.spinnerCompoundHomeOngoingDepositFrequency);
        activity.yearlyIncreaseField = view.findViewById(R.id.editCompoundHomeRegularDepositYearlyIncrease);
        activity.yearlyIncreaseTypeSpinner = view.findViewById(R.id.spinnerCompoundHomeRegularDepositYearlyIncreaseType);
        activity.depositTermField = view.findViewById(R.id.editCompoundHomeRegularDepositTerm);
        activity.depositTermTypeSpinner = view.findViewById(R.id.spinnerCompoundHomeRegularDepositTermType);
        activity.annualRateField = view.findViewById(R.id.editCompoundHomeAnnualInterestRate);
        activity.termField = view.findViewById(R.id.editCompoundHomeTerm);
        activity.termTypeSpinner = view.findViewById(R.id.spinnerCompoundHomeTermType);
        activity.compoundingSpinner = view.findViewById(R.id.spinnerCompoundHomeCompoundingFrequency);
        activity.calculateButton = view.findViewById(R.id.buttonCompoundCalculate);
        // calculateButton and resetButton must exist in both layouts; a missing one would be null
        // here, and setOnClickListener would throw.
        activity.calculateButton.setOnClickListener(new CalculateClickListener(activity));
        activity.resetButton = view.findViewById(R.id.buttonCompoundReset);
        activity.resetButton.setOnClickListener(new ResetClickListener(activity));
        activity.errorMessageView = view.findViewById(R.id.textCompoundHomeErrorMessage);
        // resetInputs runs last, after every reference points at the new views, so it acts on the
        // new form.
        activity.resetInputs();
    }
}
