package app.loan.results;

import android.content.Context;
import android.os.AsyncTask;

import com.rennorix.compoundinterestcalculator.ui.SimpleInterestActivity;

import java.util.ArrayList;

import app.loan.model.CalculationInput;
import app.report2.CompoundReportTables;

/**
 * Builds the report tables in the background and hands them to the activity.
 */
public final class SimpleInterestSummaryTask2 extends AsyncTask {

    public SimpleInterestActivity activity;

    public SimpleInterestSummaryTask2(Context context) {
        activity = (SimpleInterestActivity) context;
    }

    @Override
    public final Object doInBackground(Object[] objects) {
        CalculationInput input = ((CalculationInput[]) objects)[0];
        ArrayList reports = new ArrayList();
        CompoundReportTables compoundReportTables = new CompoundReportTables(activity, input);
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
