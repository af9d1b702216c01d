/*
 * Starts the advanced simple-interest report from an export click, passing the screen itself to
 * the task.
 */
package app.ui.listeners;

import android.view.View;

import app.loan.model.CalculationRequest;
import app.loan.results.SimpleAdvancedReportTask;

import com.rennorix.compoundinterestcalculator.ui.SimpleInterestActivity;

/**
 * Each click starts a new SimpleAdvancedReportTask on the activity's advancedInputData as it stands at
 * click time.
 */
public final class SimpleAdvancedExportListener implements View.OnClickListener {
    public final SimpleInterestActivity activity;

    public SimpleAdvancedExportListener(SimpleInterestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The request is wrapped in a one-element array to match execute's parameter; the task
        // receives the activity's own object, not a copy made here.
        new SimpleAdvancedReportTask(activity).execute(new CalculationRequest[]{activity.advancedInputData});
    }
}
