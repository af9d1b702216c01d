/*
 * Opens LoanInterestRateChangesActivity from the advanced loan screen, passing the activity's
 * loanType under the LOAN_NAME extra key.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.rennorix.compoundinterestcalculator.ui.LoanAdvancedActivity;
import com.rennorix.compoundinterestcalculator.ui.LoanInterestRateChangesActivity;

public final class OpenInterestRateChangesClick implements View.OnClickListener {

    private final LoanAdvancedActivity activity;

    public OpenInterestRateChangesClick(LoanAdvancedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent openInterestChanges = new Intent(activity, LoanInterestRateChangesActivity.class);
        // The value sent is loanType, and the other sub-screen listeners send the same value under
        // this same key, so every sub-screen receives identical input.
        openInterestChanges.putExtra("LOAN_NAME", activity.loanType);
        activity.startActivity(openInterestChanges);
    }
}
