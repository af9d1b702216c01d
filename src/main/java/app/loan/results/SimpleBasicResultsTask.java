/*
 * Runs BasicSavingsSchedule on the first CalculationInput in the background, then on the UI thread
 * stores that input on the activity and adds a results card showing maturity, deposits and
 * interest. The card's button gets an export listener and its ad view is loaded. Last, the tables
 * and charts tasks start from the stored input.
 */
package app.loan.results;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.ui.listeners.SimpleBasicExportListener;

import com.google.android.gms.ads.AdView;
import com.rennorix.compoundinterestcalculator.R;
import com.rennorix.compoundinterestcalculator.ui.SimpleInterestActivity;

import app.ads.AdLoader;
import app.loan.format.CurrencyFormatter;
import app.loan.model.CalculationInput;
import loan.schedule.BasicSavingsSchedule;

/**
 * Computes the simple-interest schedule off the UI thread, shows the totals and starts the summary
 * and table tasks.
 */
public final class SimpleBasicResultsTask extends AsyncTask {

    /**
     * Gives the UI step its inflater, its results layout and the shared basicInputData field.
     */
    public SimpleInterestActivity activity;

    public SimpleBasicResultsTask(Context context) {
        // The context must be a SimpleInterestActivity, or this cast throws.
        activity = (SimpleInterestActivity) context;
    }

    /**
     * Left empty, so there is no setup on the UI thread before the background step.
     */
    @Override
    public final void onPreExecute() {
    }

    @Override
    public final Object doInBackground(Object[] objects) {
        // As a raw AsyncTask this needs a real CalculationInput[]. Calling execute with a lone
        // object would pass an Object[], and the cast would throw.
        CalculationInput input = ((CalculationInput[]) objects)[0];
        // compute schedule
        new BasicSavingsSchedule().computeSchedule(input);
        // The schedule is computed into the input object itself, and onPostExecute reads the
        // totals from it.
        return input;
    }

    @Override
    public final void onPostExecute(Object object) {
        // This is the object returned by doInBackground, which now holds the computed totals.
        CalculationInput input = (CalculationInput) object;
        // keep the result on the activity
        activity.basicInputData = input;
        // inflate the results layout
        View view = activity.getLayoutInflater().inflate(R.layout.layout_simple_results, activity.resultsLayout, false);
        // The view is attached through addView rather than by inflate, so every run appends a
        // further results view.
        activity.resultsLayout.addView(view);
        // fill details
        TextView textMaturityAmount = view.findViewById(R.id.textMaturityAmount);
        TextView textTotalDeposits = view.findViewById(R.id.textTotalDeposits);
        TextView textTotalInterest = view.findViewById(R.id.textTotalInterest);
        // The button, like the three text views, is looked up inside the newly inflated card, not
        // the whole activity.
        Button buttonEmail = view.findViewById(R.id.buttonEmail);
        // set text
        textMaturityAmount.setText(CurrencyFormatter.format(activity.basicInputData.maturityAmount));
        textTotalDeposits.setText(CurrencyFormatter.format(activity.basicInputData.totalDeposits));
        textTotalInterest.setText(CurrencyFormatter.format(activity.basicInputData.totalInterest));
        // initialize handlers
        buttonEmail.setOnClickListener(new SimpleBasicExportListener(activity));
        // load ads
        AdView adViewMediumRect = view.findViewById(R.id.adViewMediumRect);
        // AdLoader gets the medium-rectangle AdView from this card.
        AdLoader.load(adViewMediumRect);
        // Both tasks start only after basicInputData is set, and they share that one object.
        new SimpleBasicTablesTask(activity).execute(new CalculationInput[]{activity.basicInputData});
        // Queued after the tables task on AsyncTask's default serial executor, so its background
        // work runs second.
        new SimpleBasicChartsTask(activity).execute(new CalculationInput[]{activity.basicInputData});
    }
}
