/*
 * Rebuilds the simple-interest input form when the input-mode radio changes. Each mode inflates
 * its own layout into inputModeLayout and points the activity's view fields at the new views. It
 * then wires fresh calculate and reset handlers and finally calls clearInputs. Both modes store
 * their views in the same activity fields, so code that reads those fields sees whichever form is
 * on screen.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.rennorix.compoundinterestcalculator.R;
import com.rennorix.compoundinterestcalculator.ui.SimpleInterestActivity;

public final class SimpleInputModeListener implements RadioGroup.OnCheckedChangeListener {
    public final SimpleInterestActivity activity;

    public SimpleInputModeListener(SimpleInterestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup,int n) {
        // IDs other than the two mode buttons leave the current form untouched.
        switch (n) {
            case R.id.radioCompoundInputModeBasic: {
                // The old form is removed first so only one form sits in the container at a time.
                this.activity.inputModeLayout.removeAllViews();
                // Inflating with the container as parent but attachToRoot false gives the view
                // layout params suited to that container; the addView on the next line does the
                // attaching.
                View view = this.activity.getLayoutInflater().inflate(R.layout.layout_simple_input_basic_mode, this.activity.inputModeLayout, false);
                this.activity.inputModeLayout.addView(view);
                // Basic mode reassigns only the fields for views it contains; openingBalanceField
                // and the yearly-increase and deposit-term fields are not set here.
                this.activity.initialDepositField = (EditText)view.findViewById(R.id.editCompoundHomeInitialDeposit);
                this.activity.ongoingDepositField = (EditText)view.findViewById(R.id.editCompoundHomeOngoingDeposit);
                this.activity.ongoingDepositFrequencySpinner = (Spinner)view.findViewById(R.id.spinnerCompoundHomeOngoingDepositFrequency);
                this.activity.annualRateField = (EditText)view.findViewById(R.id.editCompoundHomeAnnualInterestRate);
                this.activity.termField = (EditText)view.findViewById(R.id.editCompoundHomeTerm);
                this.activity.termTypeSpinner = (Spinner)view.findViewById(R.id.spinnerCompoundHomeTermType);
                // The buttons are new objects on each switch, so their click handlers must be set
                // again; each handler reaches the activity through the outer listener.
                this.activity.calculateButton = (MaterialButton)view.findViewById(R.id.buttonCompoundCalculate);
                this.activity.calculateButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public final void onClick(View view) {
                        // calculate is a static activity method that takes the activity as its
                        // argument.
                        SimpleInterestActivity.calculate(SimpleInputModeListener.this.activity);
                    }
                });
                this.activity.resetButton = (MaterialButton)view.findViewById(R.id.buttonCompoundReset);
                this.activity.resetButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public final void onClick(View view) {
                        SimpleInterestActivity.reset(SimpleInputModeListener.this.activity);
                    }
                });
                this.activity.errorMessageView = (TextView)view.findViewById(R.id.textCompoundHomeErrorMessage);
                // Runs after every field of this mode is bound, so any field it touches already
                // refers to the new views.
                this.activity.clearInputs();
            }
            break;
            case R.id.radioCompoundInputModeAdvanced: {
                this.activity.inputModeLayout.removeAllViews();
                // Same steps as the basic case, using the advanced layout, which adds
                // openingBalanceField, the yearly-increase field and spinner, and the deposit-term
                // field and spinner.
                View view = this.activity.getLayoutInflater().inflate(R.layout.layout_simple_input_advanced_mode, this.activity.inputModeLayout, false);
                this.activity.inputModeLayout.addView(view);
                this.activity.openingBalanceField = (EditText)view.findViewById(R.id.editCompoundHomeCurrentAccountBalance);
                this.activity.initialDepositField = (EditText)view.findViewById(R.id.editCompoundHomeInitialDeposit);
                this.activity.ongoingDepositField = (EditText)view.findViewById(R.id.editCompoundHomeOngoingDeposit);
                this.activity.ongoingDepositFrequencySpinner = (Spinner)view.findViewById(R.id.spinnerCompoundHomeOngoingDepositFrequency);
                this.activity.yearlyIncreaseField = (EditText)view.findViewById(R.id.editCompoundHomeRegularDepositYearlyIncrease);
                this.activity.yearlyIncreaseTypeSpinner = (Spinner)view.findViewById(R.id.spinnerCompoundHomeRegularDepositYearlyIncreaseType);
                this.activity.depositTermField = (EditText)view.findViewById(R.id.editCompoundHomeRegularDepositTerm);
                this.activity.depositTermTypeSpinner = (Spinner)view.findViewById(R.id.spinnerCompoundHomeRegularDepositTermType);
                this.activity.annualRateField = (EditText)view.findViewById(R.id.editCompoundHomeAnnualInterestRate);
                this.activity.termField = (EditText)view.findViewById(R.id.editCompoundHomeTerm);
                this.activity.termTypeSpinner = (Spinner)view.findViewById(R.id.spinnerCompoundHomeTermType);
                // The button IDs match the basic layout's, so the same lookups find this layout's
                // buttons.
                this.activity.calculateButton = (MaterialButton)view.findViewById(R.id.buttonCompoundCalculate);
                this.activity.calculateButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public final void onClick(View view) {
                        SimpleInterestActivity.calculate(SimpleInputModeListener.this.activity);
                    }
                });
                this.activity.resetButton = (MaterialButton)view.findViewById(R.id.buttonCompoundReset);
                this.activity.resetButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public final void onClick(View view) {
                        SimpleInterestActivity.reset(SimpleInputModeListener.this.activity);
                    }
                });
                this.activity.errorMessageView = (TextView)view.findViewById(R.id.textCompoundHomeErrorMessage);
                // As in basic mode, inputs are cleared only after all references are bound.
                this.activity.clearInputs();
            }
            break;
        }
    }

}
