package app.loan.results;

import android.content.Context;
import android.os.AsyncTask;

import com.rennorix.compoundinterestcalculator.ui.CompoundInterestActivity;

import java.util.ArrayList;

import app.loan.model.CalculationInput;
import app.report2.CompoundReportTables;

/**
 * Builds the yearly and monthly report tables for the compound activity in the background.
 */
public final class SimpleAmountsTask extends AsyncTask {

    public CompoundInterestActivity activity;

    public SimpleAmountsTask(Context context) {
        activity = (CompoundInterestActivity) context;
    }

    @Override
    public final Object doInBackground(Object[] objects) {
        CalculationInput input = ((CalculationInput[]) objects)[0];
        ArrayList reports = new ArrayList();
        CompoundReportTables compoundReportTables = new CompoundReportTables(activity, input);
        // Index 0 holds the yearly rows and index 1 the monthly rows when the list reaches
        // addReportTables.
        reports.add(compoundReportTables.buildYearlyRows());
        reports.add(compoundReportTables.buildMonthlyRows());
        return reports;
    }

    @Override
    public final void onPostExecute(Object object) {
        // add to the activity
        ArrayList reports = (ArrayList) object;
        activity.addReportTables(reports);
    }
}
