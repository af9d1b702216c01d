package app.ui.listeners;

import android.view.View;

import app.loan.model.CalculationRequest;
import app.loan.results.SimpleReportTask2;

import com.rennorix.compoundinterestcalculator.ui.SimpleInterestActivity;

/**
 * Each click starts a new SimpleReportTask2 on the activity's advancedInputData as it stands at
 * click time.
 */
public final class SimpleExportListener implements View.OnClickListener {
    public final SimpleInterestActivity activity;

    public SimpleExportListener(SimpleInterestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        new SimpleReportTask2(activity).execute(new CalculationRequest[]{activity.advancedInputData});
    }
}
