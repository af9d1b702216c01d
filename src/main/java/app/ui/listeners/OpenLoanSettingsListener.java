package app.ui.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.rennorix.compoundinterestcalculator.ui.LoanAdvancedActivity;

/**
 * Opens LoanSettingsActivity for the current loan.
 */
public final class OpenLoanSettingsListener implements View.OnClickListener {

    public final LoanAdvancedActivity activity;

    public OpenLoanSettingsListener(LoanAdvancedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        LoanAdvancedActivity loanAdvancedActivity = this.activity;
        int loanTypeID = LoanAdvancedActivity.defaultIndex;

        Activity parentActivity = loanAdvancedActivity;
        Intent intent = new Intent().setClassName(parentActivity, "com.rennorix.compoundinterestcalculator.ui.LoanSettingsActivity");
        // loanType is sent under the key "LOAN_NAME", the same key the misc expenses screen
        // receives.
        intent.putExtra("LOAN_NAME", loanAdvancedActivity.loanType);
        parentActivity.startActivity(intent);
    }
}
