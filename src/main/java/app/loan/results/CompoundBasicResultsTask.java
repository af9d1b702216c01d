/*
 * Runs the basic compound calculation on a worker thread and then shows its totals on the UI
 * thread. BasicSavingsSchedule fills the CalculationInput in place, and the same object is
 * returned and stored on the activity. It is shown in a newly appended results card and then
 * passed to the tables and charts tasks that build the detailed report.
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

import app.ui.listeners.CompoundBasicExportListener;
import app.ads.AdLoader;
import app.loan.format.CurrencyFormatter;
import app.loan.model.CalculationInput;
import loan.schedule.BasicSavingsSchedule;

/**
 * Computes the schedule with BasicSavingsSchedule, shows the totals in the compound results
 * layout, then starts the table and chart tasks.
 */
public final class CompoundBasicResultsTask extends AsyncTask {

    /**
     * Set once in the constructor and used only from onPostExecute, on the UI thread.
     */
    public CompoundInterestActivity activity;

    public CompoundBasicResultsTask(Context context) {
        // Needs a CompoundInterestActivity context, or this cast throws.
        activity = (CompoundInterestActivity) context;
    }

    @Override
    public final Object doInBackground(Object[] objects) {
        // The caller must pass a CalculationInput[] as the varargs array; any other array type
        // fails this cast.
        CalculationInput input = ((CalculationInput[]) objects)[0];

        // compute
        new BasicSavingsSchedule().computeSchedule(input);

        // The same input object is returned, and onPostExecute reads the computed totals back from
        // it.
        return input;
    }

    @Override
    public final void onPostExecute(Object object) {
        CalculationInput input = (CalculationInput) object;

        // Set before the follow-up tasks start, because both are given this field.
        activity.basicInputModel = input;

        // inflate the results layout
        View view = activity.getLayoutInflater().inflate(R.layout.layout_compound_results, activity.resultsLayout, false);
        // Each run appends another results view; nothing here removes an earlier one.
        activity.resultsLayout.addView(view);

        // fill details
        TextView textMaturityAmount = view.findViewById(R.id.textMaturityAmount);
        TextView textTotalDeposits = view.findViewById(R.id.textTotalDeposits);
        TextView textTotalInterest = view.findViewById(R.id.textTotalInterest);
        // Every view is found inside the new card, so filling it leaves earlier cards untouched.
        Button buttonEmail = view.findViewById(R.id.buttonEmail);

        // set text
        textMaturityAmount.setText(CurrencyFormatter.format(activity.basicInputModel.maturityAmount));
        // The totals are read through activity.basicInputModel, which is the same object as input
        // here.
        textTotalDeposits.setText(CurrencyFormatter.format(activity.basicInputModel.totalDeposits));
        textTotalInterest.setText(CurrencyFormatter.format(activity.basicInputModel.totalInterest));

        // initialize handlers
        buttonEmail.setOnClickListener(new CompoundBasicExportListener(activity));

        // load ads
        AdView adViewMediumRect = view.findViewById(R.id.adViewMediumRect);
        // The ad view belongs to this card, so each appended card loads its own ad.
        AdLoader.load(adViewMediumRect);

        // start a task for tables
        CompoundBasicTablesTask amountsTask = new CompoundBasicTablesTask(activity);
        // The tables and charts are built from the same input object.
        amountsTask.execute(new CalculationInput[]{activity.basicInputModel});

        // start a task for graphs
        CompoundBasicChartsTask summaryTask = new CompoundBasicChartsTask(activity);
        // Started right after the tables task; under execute's default serial executor, the charts
        // are built only once the tables are done.
        summaryTask.execute(new CalculationInput[]{activity.basicInputModel});
    }
}
