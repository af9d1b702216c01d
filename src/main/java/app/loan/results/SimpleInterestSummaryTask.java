package app.loan.results;

import android.content.Context;
import android.os.AsyncTask;

import app.report2.MonthlyGraphBuilder;

import app.loan.model.CalculationRequest;

import com.rennorix.compoundinterestcalculator.ui.SimpleInterestActivity;

import java.util.ArrayList;

/**
 * Builds the returns and growth charts off the UI thread, then hands them to the activity in that
 * order.
 */
public final class SimpleInterestSummaryTask extends AsyncTask<CalculationRequest,Void,ArrayList<ArrayList<Object>>>{

    public SimpleInterestActivity activity;

    public SimpleInterestSummaryTask(Context context){
        // The context must be a SimpleInterestActivity, or this throws ClassCastException.
        activity = (SimpleInterestActivity)context;
    }

    @Override
    public void onPreExecute() {

    }

    @Override
    public ArrayList<ArrayList<Object>> doInBackground(CalculationRequest... loanInfos) {
        ArrayList<ArrayList<Object>> charts = new ArrayList<>();
        MonthlyGraphBuilder chartBuilder = new MonthlyGraphBuilder(activity,loanInfos[0]);
        charts.add(chartBuilder.buildReturnsChart());
        charts.add(chartBuilder.buildGrowthChart());
        return charts;
    }

    @Override
    public void onPostExecute(ArrayList<ArrayList<Object>> charts) {
        activity.displayGraphs(charts);
    }
}
