/*
 * Builds the advanced savings charts on a background thread and hands the list back on the UI
 * thread. Only the first request passed to execute is used. Both charts come from one builder,
 * created with the activity and that request.
 */
package app.loan.results;

import android.content.Context;
import android.os.AsyncTask;

import app.report2.AdvancedSavingsGraphBuilder;

import app.loan.model.CalculationRequest;

import com.rennorix.compoundinterestcalculator.ui.CompoundInterestActivity;

import java.util.ArrayList;

/**
 * Builds the returns and growth charts off the UI thread and passes them to addGraphs in that
 * order.
 */
public final class CompoundAdvancedChartsTask extends AsyncTask<CalculationRequest,Void,ArrayList<ArrayList<Object>>>{

    /**
     * Kept for the whole run, because both doInBackground and onPostExecute use it.
     */
    public CompoundInterestActivity activity;

    public CompoundAdvancedChartsTask(Context context){
        // The context must be a CompoundInterestActivity, or this throws ClassCastException.
        activity = (CompoundInterestActivity)context;
    }

    /**
     * An empty override: no progress is shown before the work starts.
     */
    @Override
    public void onPreExecute() {

    }

    @Override
    public ArrayList<ArrayList<Object>> doInBackground(CalculationRequest... loanInfos) {
        ArrayList<ArrayList<Object>> charts = new ArrayList<>();
        AdvancedSavingsGraphBuilder chartBuilder = new AdvancedSavingsGraphBuilder(activity,loanInfos[0]);
        charts.add(chartBuilder.buildReturnsChart());
        charts.add(chartBuilder.buildGrowthChart());
        return charts;
    }

    @Override
    public void onPostExecute(ArrayList<ArrayList<Object>> charts) {
        // Runs on the UI thread, so addGraphs may touch views.
        activity.addGraphs(charts);
    }
}
