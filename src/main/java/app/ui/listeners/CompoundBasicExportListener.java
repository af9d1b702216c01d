/*
 * Click listener that wraps the activity's basicInputModel in a one-element CalculationInput array
 * and passes it to a new CompoundBasicReportTask built on that same activity.
 */
package app.ui.listeners;

import android.view.View;

import app.loan.model.CalculationInput;
import app.loan.results.CompoundBasicReportTask;

import com.rennorix.compoundinterestcalculator.ui.CompoundInterestActivity;

/**
 * Each click starts a new CompoundBasicReportTask on the activity's basicInputModel as it stands
 * at click time.
 */
public final class CompoundBasicExportListener implements View.OnClickListener {
    /**
     * Set once at construction. The same activity is both the task's constructor argument and the
     * source of the input model.
     */
    public final CompoundInterestActivity activity;

    public CompoundBasicExportListener(CompoundInterestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        new CompoundBasicReportTask(activity).execute(new CalculationInput[]{activity.basicInputModel});
    }
}
