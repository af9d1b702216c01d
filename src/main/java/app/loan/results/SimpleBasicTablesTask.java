/*
 * Builds yearly and monthly rows with BasicSavingsTables from the first CalculationInput in the
 * background, then passes the two-item list to displayReports on the UI thread.
 */
package app.loan.results;

import android.content.Context;
import android.os.AsyncTask;

import com.rennorix.compoundinterestcalculator.ui.SimpleInterestActivity;

import java.util.ArrayList;

import app.loan.model.CalculationInput;
import app.report2.BasicSavingsTables;

/**
 * Builds the report tables in the background and hands them to the activity.
 */
public final class SimpleBasicTablesTask extends AsyncTask {

    /**
     * The Context for the row builder and the receiver of the rows.
     */
    public SimpleInterestActivity activity;

    public SimpleBasicTablesTask(Context context) {
        // Throws ClassCastException unless the context is a SimpleInterestActivity.
        activity = (SimpleInterestActivity) context;
    }

    @Override
    public final Object doInBackground(Object[] objects) {
        // The caller must pass a CalculationInput[], as SimpleBasicResultsTask does, because an
        // Object[] would make this cast throw.
        CalculationInput input = ((CalculationInput[]) objects)[0];
        ArrayList reports = new ArrayList();
        BasicSavingsTables compoundReportTables = new BasicSavingsTables(activity, input);
        // Index 0 holds the yearly rows and index 1 the monthly rows when displayReports receives
        // the list.
        reports.add(compoundReportTables.buildYearlyRows());
        reports.add(compoundReportTables.buildMonthlyRows());
        return reports;
    }

    @Override
    public final void onPostExecute(Object object) {
        ArrayList reports = (ArrayList) object;
        // display
        activity.displayReports(reports);
    }
}
