/*
 * Starts report generation for the advanced loan screen: each click creates a new
 * LoanAdvancedReportTask bound to the activity and passes it the activity's current loanInput as a
 * one-element array.
 */
package app.ui.listeners;

import android.view.View;

import app.loan.model.LoanAdvancedRecord;
import app.loan.results.LoanAdvancedReportTask;
import com.rennorix.compoundinterestcalculator.ui.LoanAdvancedActivity;

public final class LoanAdvancedTaskClick implements View.OnClickListener {

    private final LoanAdvancedActivity activity;

    public LoanAdvancedTaskClick(LoanAdvancedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new LoanAdvancedReportTask(activity).execute(new LoanAdvancedRecord[]{activity.loanInput});
    }
}
