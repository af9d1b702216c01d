/*
 * Same run as EmailEmiReportClick. The LoanActivity is both the task's constructor argument and
 * the owner of the loanData passed to execute, so both come from one screen.
 */
package app.ui.listeners;

import android.view.View;

import app.loan.results.LoanBasicReportTask;
import com.rennorix.compoundinterestcalculator.ui.LoanActivity;

/**
 * Starts a new report export task on each click, using the activity's current loanData.
 */
public final class EmailInterestRateReportClick implements View.OnClickListener {

    private final LoanActivity activity;

    public EmailInterestRateReportClick(LoanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new LoanBasicReportTask(activity).execute(activity.loanData);
    }
}
