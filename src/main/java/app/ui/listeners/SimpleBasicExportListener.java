/*
 * Starts the basic simple-interest report from an export click, passing the screen itself to the
 * task.
 */
package app.ui.listeners;

import android.view.View;

import app.loan.model.CalculationInput;
import app.loan.results.SimpleBasicReportTask;

import com.rennorix.compoundinterestcalculator.ui.SimpleInterestActivity;

/**
 * Each click starts a new SimpleBasicReportTask on the activity's basicInputData as it stands at
 * click time.
 */
public final class SimpleBasicExportListener implements View.OnClickListener {
    public final SimpleInterestActivity activity;

    public SimpleBasicExportListener(SimpleInterestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The one-element array matches execute's parameter type; whatever basicInputData refers
        // to at this moment, null included, is what the task gets.
        new SimpleBasicReportTask(activity).execute(new CalculationInput[]{activity.basicInputData});
    }
}
