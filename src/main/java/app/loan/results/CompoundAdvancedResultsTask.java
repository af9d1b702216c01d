/*
 * Runs the advanced compound savings calculation on a worker thread, then adds a results card on
 * the UI thread. SavingsSchedule fills the CalculationRequest passed to execute in place. That
 * same object is returned as the task result, stored on the activity as advancedInputModel and
 * shown as three currency totals. It is then passed to a tables task and a charts task, which
 * build the detailed report from it.
 */
package app.loan.results;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.rennorix.compoundinterestcalculator.R;
import com.rennorix.compoundinterestcalculator.ui.CompoundInterestActivity;

import app.loan.model.CalculationRequest;
import app.ui.listeners.CompoundAdvancedExportListener;
import app.ads.AdLoader;
import app.loan.format.CurrencyFormatter;
import loan.schedule.SavingsSchedule;

/**
 * Computes the compound schedule off the UI thread, then shows the totals and starts the chart and
 * summary tasks.
 */
public final class CompoundAdvancedResultsTask extends AsyncTask {

    /**
     * Set once in the constructor; onPostExecute reaches the layout, the inflater and the stored
     * model through it.
     */
    public CompoundInterestActivity activity;

    public CompoundAdvancedResultsTask(Context context) {
        // The context must be a CompoundInterestActivity, or this cast throws.
        activity = (CompoundInterestActivity) context;
    }

    @Override
    public final Object doInBackground(Object[] objects) {
        // The cast holds only when the caller hands a CalculationRequest[] to execute as the whole
        // varargs array; only its first element is used.
        CalculationRequest input = ((CalculationRequest[]) objects)[0];
        // compute schedule
        new SavingsSchedule().calculate(input);
        // calculate fills its results into this same request object, and that object is what
        // onPostExecute receives.
        return input;
    }

    @Override
    public final void onPostExecute(Object object) {
        CalculationRequest input = (CalculationRequest) object;
        // keep the result on the activity
        activity.advancedInputModel = input;
        // inflate the results layout
        View view = activity.getLayoutInflater().inflate(R.layout.layout_compound_results, activity.resultsLayout, false);
        // Inflated unattached so the parent supplies layout params; addView then appends, so each
        // run adds another results view.
        activity.resultsLayout.addView(view);
        // fill details
        TextView textMaturityAmount = view.findViewById(R.id.textMaturityAmount);
        TextView textTotalDeposits = view.findViewById(R.id.textTotalDeposits);
        TextView textTotalInterest = view.findViewById(R.id.textTotalInterest);
        // All lookups run on the newly inflated card, not on the activity, so each card is filled
        // on its own.
        Button buttonEmail = view.findViewById(R.id.buttonEmail);
        // set text
        textMaturityAmount.setText(CurrencyFormatter.format(activity.advancedInputModel.maturityAmount));
        // These read activity.advancedInputModel, which at this point is the same object as input.
        textTotalDeposits.setText(CurrencyFormatter.format(activity.advancedInputModel.totalDeposits));
        textTotalInterest.setText(CurrencyFormatter.format(activity.advancedInputModel.totalInterest));
        // initialize handlers
        buttonEmail.setOnClickListener(new CompoundAdvancedExportListener(activity));
        // load ads
        AdView adViewMediumRect = view.findViewById(R.id.adViewMediumRect);
        AdLoader.load(adViewMediumRect);
        // Runs after advancedInputModel is set, because both follow-up tasks receive that same
        // object.
        new CompoundAdvancedTablesTask(activity).execute(new CalculationRequest[]{activity.advancedInputModel});
        // With execute's default serial executor, the charts task starts its background work only
        // after the tables task has finished.
        new CompoundAdvancedChartsTask(activity).execute(new CalculationRequest[]{activity.advancedInputModel});
    }
}
