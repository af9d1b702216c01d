package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.rennorix.compoundinterestcalculator.ui.LoanAdvancedActivity;

/**
 * Opens the extra repayments screen. The loan is passed as activity.loanType under the LOAN_NAME
 * key.
 */
public final class OpenExtraRepaymentsClick implements View.OnClickListener {

    private final LoanAdvancedActivity activity;

    public OpenExtraRepaymentsClick(LoanAdvancedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent openExtraRepayments = new Intent().setClassName(activity, "com.rennorix.compoundinterestcalculator.ui.LoanExtraRepaymentsActivity");
        openExtraRepayments.putExtra("LOAN_NAME", activity.loanType);
        activity.startActivity(openExtraRepayments);
    }
}
