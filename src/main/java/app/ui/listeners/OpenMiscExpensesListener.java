package app.ui.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.rennorix.compoundinterestcalculator.ui.LoanAdvancedActivity;

/**
 * Opens LoanMiscExpensesActivity for the current loan.
 */
public final class OpenMiscExpensesListener implements View.OnClickListener {

    public final LoanAdvancedActivity activity;

    public OpenMiscExpensesListener(LoanAdvancedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        LoanAdvancedActivity loanAdvancedActivity = this.activity;
        int loanTypeID = LoanAdvancedActivity.defaultIndex;

        Activity parentActivity = loanAdvancedActivity;
        Intent intent = new Intent().setClassName(parentActivity, "com.rennorix.compoundinterestcalculator.ui.LoanMiscExpensesActivity");
        // loanType is sent under the key "LOAN_NAME", and the receiving screen has to read that
        // same key.
        intent.putExtra("LOAN_NAME", loanAdvancedActivity.loanType);
        parentActivity.startActivity(intent);
    }
}
