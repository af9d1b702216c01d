/*
 * Builds the yearly and monthly report rows for a basic compound result on a worker thread, then
 * gives both lists to the activity on the UI thread.
 */
package app.loan.results;

import android.content.Context;
import android.os.AsyncTask;

import com.rennorix.compoundinterestcalculator.ui.CompoundInterestActivity;

import java.util.ArrayList;

import app.loan.model.CalculationInput;
import app.report2.BasicSavingsTables;

/**
 * Builds the yearly and monthly report tables for the compound activity in the background.
 */
public final class CompoundBasicTablesTask extends AsyncTask {

    public CompoundInterestActivity activity;

    public CompoundBasicTablesTask(Context context) {
        activity = (CompoundInterestActivity) context;
    }

    @Override
    public final Object doInBackground(Object[] objects) {
        // The caller must pass a CalculationInput[] as the varargs array; only index 0 is used.
        CalculationInput input = ((CalculationInput[]) objects)[0];
        ArrayList reports = new ArrayList();
        // One BasicSavingsTables instance builds both lists from the same input.
        BasicSavingsTables compoundReportTables = new BasicSavingsTables(activity, input);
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
        // Runs on the UI thread with the two-element list from doInBackground.
        activity.addReportTables(reports);
    }
}
