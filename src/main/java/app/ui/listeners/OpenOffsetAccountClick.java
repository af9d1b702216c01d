package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.rennorix.compoundinterestcalculator.ui.LoanAdvancedActivity;

/**
 * Opens the offset account screen. The loan is passed as activity.loanType under the LOAN_NAME
 * key.
 */
public final class OpenOffsetAccountClick implements View.OnClickListener {

    private final LoanAdvancedActivity activity;

    public OpenOffsetAccountClick(LoanAdvancedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent openOffsetAccount = new Intent().setClassName(activity, "com.rennorix.compoundinterestcalculator.ui.LoanOffsetAccountActivity");
        openOffsetAccount.putExtra("LOAN_NAME", activity.loanType);
        activity.startActivity(openOffsetAccount);
    }
}
