/*
 * Unlike the other three email listeners, this one exposes the activity as a public final field.
 * The click path is the same: a new LoanBasicReportTask executed on loanData.
 */
package app.ui.listeners;

import android.view.View;

import app.loan.results.LoanBasicReportTask;

import com.rennorix.compoundinterestcalculator.ui.LoanActivity;

/**
 * Each click creates a new LoanBasicReportTask and runs it on the activity's current loanData.
 */
public final class EmailLoanTermReportClick implements View.OnClickListener {
    public final LoanActivity activity;

    public EmailLoanTermReportClick(LoanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        new LoanBasicReportTask(this.activity).execute(this.activity.loanData);
    }
}
