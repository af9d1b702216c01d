package app.ui.listeners;

import android.view.View;

import app.loan.model.CalculationRequest;
import app.loan.results.CompoundReportTask;

import com.rennorix.compoundinterestcalculator.ui.CompoundInterestActivity;

/**
 * Each click starts a new CompoundReportTask on the activity's advancedInputModel as it stands at
 * click time.
 */
public final class CompoundExportListener implements View.OnClickListener {
    public final CompoundInterestActivity activity;

    public CompoundExportListener(CompoundInterestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        new CompoundReportTask(activity).execute(new CalculationRequest[]{activity.advancedInputModel});
    }
}
