package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.rennorix.compoundinterestcalculator.ui.LoanAdvancedActivity;

/**
 * Opens the interest rate changes screen. The loan is passed as activity.loanType under the
 * LOAN_NAME key.
 */
public final class OpenInterestRateChangesClick implements View.OnClickListener {

    private final LoanAdvancedActivity activity;

    public OpenInterestRateChangesClick(LoanAdvancedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent openInterestChanges = new Intent().setClassName(activity, "com.rennorix.compoundinterestcalculator.ui.LoanInterestRateChangesActivity");
        openInterestChanges.putExtra("LOAN_NAME", activity.loanType);
        activity.startActivity(openInterestChanges);
    }
}
