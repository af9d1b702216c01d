/*
 * Click handler that moves both settings spinners on the loan settings screen back to position 0.
 * Nothing is written here; the positions are stored only when SaveLoanSettingsListener runs.
 */
package app.ui.listeners;

import android.view.View;

import com.rennorix.compoundinterestcalculator.ui.LoanSettingsActivity;

public final class ResetSpinnersListener
implements View.OnClickListener {

    public final LoanSettingsActivity activity;

    public ResetSpinnersListener(
            final LoanSettingsActivity act) {
        this.activity = act;
    }

    @Override
    public final void onClick(final View v) {
        final LoanSettingsActivity actvity
                = activity;

        actvity.spinnerEffectOfExtraRepayments.setSelection(0);
        actvity.spinnerEffectOfInterestRateChanges.setSelection(0);
    }
}
