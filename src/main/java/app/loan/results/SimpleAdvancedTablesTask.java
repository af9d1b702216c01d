/*
 * Turns the first request's schedule into yearly and monthly TableRow lists with
 * AdvancedSavingsTables, then hands them to displayReports on the UI thread.
 */
package app.loan.results;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.TableRow;

import app.report2.AdvancedSavingsTables;

import app.loan.model.CalculationRequest;

import com.rennorix.compoundinterestcalculator.ui.SimpleInterestActivity;

import java.util.ArrayList;

/**
 * Builds the yearly and monthly tables off the UI thread. Only the first request is used.
 */
public final class SimpleAdvancedTablesTask extends AsyncTask<CalculationRequest,Void,ArrayList<ArrayList<TableRow>>>{

    /**
     * Serves as the Context for making table rows and as the receiver of the result.
     */
    public SimpleInterestActivity activity;

    public SimpleAdvancedTablesTask(Context context){
        // The context must be a SimpleInterestActivity, or this throws ClassCastException.
        activity = (SimpleInterestActivity)context;
    }

    @Override
    public ArrayList<ArrayList<TableRow>> doInBackground(CalculationRequest... loanInfos) {
        ArrayList<ArrayList<TableRow>> charts = new ArrayList<>();
        // The activity is passed as the Context the rows are built with.
        AdvancedSavingsTables tableBuilder = new AdvancedSavingsTables(activity, loanInfos[0]);
        // The list order, yearly then monthly, is the order displayReports receives.
        charts.add(tableBuilder.buildYearlyTable());
        charts.add(tableBuilder.buildMonthlyTable());
        return charts;
    }

    @Override
    public void onPostExecute(ArrayList<ArrayList<TableRow>> charts) {
        // Runs on the UI thread, so the rows can be put on screen there.
        activity.displayReports(charts);
    }
}
