/*
 * Builds the two charts for the basic calculation from its first CalculationInput, each as a list
 * of objects from BasicSavingsGraphBuilder.
 */
package app.loan.results;

import android.content.Context;
import android.os.AsyncTask;

import app.report2.BasicSavingsGraphBuilder;

import app.loan.model.CalculationInput;

import com.rennorix.compoundinterestcalculator.ui.SimpleInterestActivity;

import java.util.ArrayList;

/**
 * Builds yearly-based returns and growth charts off the UI thread from the first input, then
 * passes them to displayGraphs.
 */
public final class SimpleBasicChartsTask extends AsyncTask<CalculationInput,Void,ArrayList<ArrayList<Object>>>{

    /**
     * Gives the chart builder its Context and receives the finished charts.
     */
    public SimpleInterestActivity activity;

    public SimpleBasicChartsTask(Context context){
        // The context must be a SimpleInterestActivity, or this throws ClassCastException.
        activity = (SimpleInterestActivity)context;
    }

    /**
     * Left empty, so nothing is prepared on the UI thread before the background step.
     */
    @Override
    public void onPreExecute() {

    }

    @Override
    public ArrayList<ArrayList<Object>> doInBackground(CalculationInput... loanInfos) {
        ArrayList<ArrayList<Object>> charts = new ArrayList<>();
        BasicSavingsGraphBuilder chartBuilder = new BasicSavingsGraphBuilder(activity,loanInfos[0]);
        // The returns chart is added first and the growth chart second, and displayGraphs receives
        // them in that order.
        charts.add(chartBuilder.buildReturnsChart());
        charts.add(chartBuilder.buildGrowthChart());
        return charts;
    }

    @Override
    public void onPostExecute(ArrayList<ArrayList<Object>> charts) {
        activity.displayGraphs(charts);
    }
}
