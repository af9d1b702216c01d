/*
 * Rebuilds the basic loan form whenever a calculation type is picked in the spinner. For positions
 * 0 to 3, it empties the selector container and inflates that position's layout into it. It then
 * points the activity's shared input fields at the new views. The calculate button is wired to the
 * matching calculateOption method and the reset button to resetInputs. After a rebuild, earlier
 * results are cleared. Any other position changes nothing.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.rennorix.compoundinterestcalculator.R;
import com.rennorix.compoundinterestcalculator.ui.LoanActivity;

public final class LoanTypeSelectedListener implements AdapterView.OnItemSelectedListener {

    public final LoanActivity activity;

    public LoanTypeSelectedListener(LoanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        LoanActivity loanActivity = this.activity;
        // While hasLoaded is true, one selection event is ignored and the flag is cleared. The
        // form already on screen stays, and the next selection rebuilds it as normal.
        if (loanActivity.hasLoaded) {
            loanActivity.hasLoaded = false;
            return;
        }

        View resetButton;
        View.OnClickListener resetClickListener;
        // Each branch sets only some of the shared fields. Position 0 sets firstInput,
        // secondInput, thirdInput and termTypeSpinner. Position 1 sets secondInput, thirdInput,
        // fourthInput and the spinner. Position 2 sets firstInput, thirdInput, fourthInput and the
        // spinner. Position 3 sets firstInput, secondInput and fourthInput only. A field a branch
        // does not set keeps whatever view it held before.
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        // The return is required because resetButton and resetClickListener are
                        // assigned only in the four branches and are used after them.
                        return;
                    }

                    // The container is looked up again on each selection and emptied before the
                    // new layout goes in, so forms from earlier selections do not pile up.
                    loanActivity.formLayout = loanActivity.findViewById(R.id.layoutBankLoanCalculationTypeSelector);
                    loanActivity.formLayout.removeAllViews();

                    // Inflating with attachToRoot false returns the new layout itself, which is
                    // then added to the container by hand.
                    View layoutBasicLoanTerm = loanActivity.getLayoutInflater().inflate(R.layout.layout_bank_loan_input_basic_loan_term, loanActivity.formLayout, false);

                    loanActivity.formLayout.addView(layoutBasicLoanTerm);

                    loanActivity.firstInput = loanActivity.findViewById(R.id.editBankLoanAmount);
                    loanActivity.secondInput = loanActivity.findViewById(R.id.editBankLoanAnnualInterestRate);
                    loanActivity.fourthInput = loanActivity.findViewById(R.id.editBankLoanEMIAmount);

                    // The buttons are looked up after inflation, so these calls reach the buttons
                    // of the form just added.
                    loanActivity.calculateButton = loanActivity.findViewById(R.id.buttonBankLoanCalculate);
                    // Position 3 runs calculateOptionThree; each position calls the calculate
                    // method with its own number.
                    loanActivity.calculateButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            LoanActivity loanActivity = LoanTypeSelectedListener.this.activity;
                            int loanTypeID = LoanActivity.defaultIndex;
                            loanActivity.calculateOptionThree();
                        }
                    });

                    loanActivity.resetButton = loanActivity.findViewById(R.id.buttonBankLoanReset);
                    resetButton = loanActivity.resetButton;
                    resetClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            LoanActivity loanActivity = LoanTypeSelectedListener.this.activity;
                            int loanTypeID = LoanActivity.defaultIndex;
                            loanActivity.resetInputs();
                        }
                    };
                } else {
                    loanActivity.formLayout = loanActivity.findViewById(R.id.layoutBankLoanCalculationTypeSelector);
                    loanActivity.formLayout.removeAllViews();

                    // Position 2 uses the interest rate layout, so secondInput is not set in this
                    // branch.
                    View layoutBasicInterestRate = loanActivity.getLayoutInflater().inflate(R.layout.layout_bank_loan_input_basic_interest_rate, loanActivity.formLayout, false);

                    loanActivity.formLayout.addView(layoutBasicInterestRate);

                    loanActivity.firstInput = loanActivity.findViewById(R.id.editBankLoanAmount);
                    loanActivity.thirdInput = loanActivity.findViewById(R.id.editBankLoanTerm);
                    loanActivity.termTypeSpinner = loanActivity.findViewById(R.id.spinnerBankLoanTermType);
                    loanActivity.fourthInput = loanActivity.findViewById(R.id.editBankLoanEMIAmount);

                    loanActivity.calculateButton = loanActivity.findViewById(R.id.buttonBankLoanCalculate);
                    loanActivity.calculateButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            LoanActivity loanActivity = LoanTypeSelectedListener.this.activity;
                            int loanTypeID = LoanActivity.defaultIndex;
                            loanActivity.calculateOptionTwo();
                        }
                    });
                    loanActivity.resetButton = loanActivity.findViewById(R.id.buttonBankLoanReset);
                    resetButton = loanActivity.resetButton;
                    resetClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            LoanActivity loanActivity = LoanTypeSelectedListener.this.activity;
                            int loanTypeID = LoanActivity.defaultIndex;
                            loanActivity.resetInputs();
                        }
                    };
                }
            } else {
                loanActivity.formLayout = loanActivity.findViewById(R.id.layoutBankLoanCalculationTypeSelector);
                loanActivity.formLayout.removeAllViews();

                // Position 1 uses the loan amount layout, so firstInput is not set in this branch.
                View layoutBasicLoanAmount = loanActivity.getLayoutInflater().inflate(R.layout.layout_bank_loan_input_basic_loan_amount, loanActivity.formLayout, false);

                loanActivity.formLayout.addView(layoutBasicLoanAmount);

                loanActivity.secondInput = loanActivity.findViewById(R.id.editBankLoanAnnualInterestRate);
                loanActivity.thirdInput = loanActivity.findViewById(R.id.editBankLoanTerm);
                loanActivity.termTypeSpinner = loanActivity.findViewById(R.id.spinnerBankLoanTermType);
                loanActivity.fourthInput = loanActivity.findViewById(R.id.editBankLoanEMIAmount);

                loanActivity.calculateButton = loanActivity.findViewById(R.id.buttonBankLoanCalculate);
                loanActivity.calculateButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        LoanActivity loanActivity = LoanTypeSelectedListener.this.activity;
                        int loanTypeID = LoanActivity.defaultIndex;
                        loanActivity.calculateOptionOne();
                    }
                });
                loanActivity.resetButton = loanActivity.findViewById(R.id.buttonBankLoanReset);
                resetButton = loanActivity.resetButton;
                resetClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LoanActivity loanActivity = LoanTypeSelectedListener.this.activity;
                        int loanTypeID = LoanActivity.defaultIndex;
                        loanActivity.resetInputs();
                    }
                };
            }
        } else {
            loanActivity.formLayout = loanActivity.findViewById(R.id.layoutBankLoanCalculationTypeSelector);
            loanActivity.formLayout.removeAllViews();

            // Position 0 uses the EMI layout, so fourthInput is not set in this branch.
            View layoutBasicEMI = loanActivity.getLayoutInflater().inflate(R.layout.layout_bank_loan_input_basic_emi, loanActivity.formLayout, false);

            loanActivity.formLayout.addView(layoutBasicEMI);

            loanActivity.firstInput = loanActivity.findViewById(R.id.editBankLoanAmount);
            loanActivity.secondInput = loanActivity.findViewById(R.id.editBankLoanAnnualInterestRate);
            loanActivity.thirdInput = loanActivity.findViewById(R.id.editBankLoanTerm);
            loanActivity.termTypeSpinner = loanActivity.findViewById(R.id.spinnerBankLoanTermType);

            loanActivity.calculateButton = loanActivity.findViewById(R.id.buttonBankLoanCalculate);
            loanActivity.calculateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    LoanActivity loanActivity = LoanTypeSelectedListener.this.activity;
                    int loanTypeID = LoanActivity.defaultIndex;
                    loanActivity.calculateOptionZero();
                }
            });
            loanActivity.resetButton = loanActivity.findViewById(R.id.buttonBankLoanReset);
            resetButton = loanActivity.resetButton;
            resetClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LoanActivity loanActivity = LoanTypeSelectedListener.this.activity;
                    int loanTypeID = LoanActivity.defaultIndex;
                    loanActivity.resetInputs();
                }
            };
        }
        // The reset listener chosen in whichever branch ran is attached once here.
        resetButton.setOnClickListener(resetClickListener);
        // Results from the previous form are cleared so they are not shown next to the new inputs.
        loanActivity.clearResults();
    }

    /**
     * Clearing the selection does nothing, and the current form stays as it is.
     */
    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
