/*
 * Builds the returns and growth charts for a basic compound result on a worker thread and hands
 * them, as one list, to the activity on the UI thread.
 */
package app.loan.results;

import android.content.Context;
import android.os.AsyncTask;

import com.rennorix.compoundinterestcalculator.ui.CompoundInterestActivity;

import java.util.ArrayList;

import app.loan.model.CalculationInput;
import app.report2.BasicSavingsGraphBuilder;

/**
 * Builds the two charts in the background and adds them to the compound activity.
 */
public final class CompoundBasicChartsTask extends AsyncTask {

    public CompoundInterestActivity activity;

    public CompoundBasicChartsTask(Context context) {
        activity = (CompoundInterestActivity) context;
    }

    /**
     * Empty; the task needs no setup before its background work.
     */
    @Override
    public final void onPreExecute() {
    }

    @Override
    public final Object doInBackground(Object[] objects) {
        // The caller must pass a CalculationInput[] as the varargs array for this cast to succeed;
        // only the first element is used.
        CalculationInput basicInputModel = ((CalculationInput[]) objects)[0];
        // create a graph builder
        ArrayList graphs = new ArrayList();
        BasicSavingsGraphBuilder builder = new BasicSavingsGraphBuilder(activity, basicInputModel);
        // Order is kept: the returns chart is first and the growth chart second when addGraphs
        // receives the list.
        graphs.add(builder.buildReturnsChart());
        graphs.add(builder.buildGrowthChart());
        return graphs;
    }

    @Override
    public final void onPostExecute(Object object) {
        ArrayList graphs = (ArrayList) object;
        // Runs on the UI thread with the untyped list built above.
        activity.addGraphs(graphs);
    }
}
