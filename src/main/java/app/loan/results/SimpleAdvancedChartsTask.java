/*
 * Builds the returns and growth charts from the first CalculationRequest on a background thread,
 * then passes them to SimpleInterestActivity on the UI thread. The returns chart is always at
 * index 0 and the growth chart at index 1.
 */
package app.loan.results;

import android.content.Context;
import android.os.AsyncTask;

import app.report2.AdvancedSavingsGraphBuilder;

import app.loan.model.CalculationRequest;

import com.rennorix.compoundinterestcalculator.ui.SimpleInterestActivity;

import java.util.ArrayList;

/**
 * Builds the returns and growth charts off the UI thread, then hands them to the activity in that
 * order.
 */
public final class SimpleAdvancedChartsTask extends AsyncTask<CalculationRequest,Void,ArrayList<ArrayList<Object>>>{

    public SimpleInterestActivity activity;

    public SimpleAdvancedChartsTask(Context context){
        // The context must be a SimpleInterestActivity, or this throws ClassCastException.
        activity = (SimpleInterestActivity)context;
    }

    @Override
    public void onPreExecute() {

    }

    @Override
    public ArrayList<ArrayList<Object>> doInBackground(CalculationRequest... loanInfos) {
        ArrayList<ArrayList<Object>> charts = new ArrayList<>();
        // One builder, created from the activity and the first request, produces both charts. Any
        // further requests are ignored.
        AdvancedSavingsGraphBuilder chartBuilder = new AdvancedSavingsGraphBuilder(activity,loanInfos[0]);
        charts.add(chartBuilder.buildReturnsChart());
        charts.add(chartBuilder.buildGrowthChart());
        return charts;
    }

    @Override
    public void onPostExecute(ArrayList<ArrayList<Object>> charts) {
        // Runs on the UI thread, which is where the activity's views can be changed.
        activity.displayGraphs(charts);
    }
}
