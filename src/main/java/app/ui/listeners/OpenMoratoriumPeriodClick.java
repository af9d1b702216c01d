package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.rennorix.compoundinterestcalculator.ui.LoanAdvancedActivity;

/**
 * Opens the repayment holiday screen. The loan is passed as activity.loanType under the LOAN_NAME
 * key.
 */
public final class OpenMoratoriumPeriodClick implements View.OnClickListener {

    private final LoanAdvancedActivity activity;

    public OpenMoratoriumPeriodClick(LoanAdvancedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent openMoratorium = new Intent().setClassName(activity, "com.rennorix.compoundinterestcalculator.ui.LoanMoratoriumPeriodActivity");
        openMoratorium.putExtra("LOAN_NAME", activity.loanType);
        activity.startActivity(openMoratorium);
    }
}
