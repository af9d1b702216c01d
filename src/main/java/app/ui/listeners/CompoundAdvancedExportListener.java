/*
 * Click listener that wraps the activity's advancedInputModel in a one-element CalculationRequest
 * array and passes it to a new CompoundAdvancedReportTask built on that same activity.
 */
package app.ui.listeners;

import android.view.View;

import app.loan.model.CalculationRequest;
import app.loan.results.CompoundAdvancedReportTask;

import com.rennorix.compoundinterestcalculator.ui.CompoundInterestActivity;

/**
 * Each click starts a new CompoundAdvancedReportTask on the activity's advancedInputModel as it stands at
 * click time.
 */
public final class CompoundAdvancedExportListener implements View.OnClickListener {
    /**
     * Set once at construction. The same activity is both the task's constructor argument and the
     * source of the input model.
     */
    public final CompoundInterestActivity activity;

    public CompoundAdvancedExportListener(CompoundInterestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        new CompoundAdvancedReportTask(activity).execute(new CalculationRequest[]{activity.advancedInputModel});
    }
}
