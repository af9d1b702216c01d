/*
 * Computes the savings schedule for one CalculationRequest on a background thread and writes the
 * results into that same object, then builds the results card on the UI thread. The card shows
 * maturity, deposits and interest, wires the export button and loads an ad. Only after that are
 * the tables task and the charts task started, and both read the request stored on the activity.
 */
package app.loan.results;

import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.loan.model.CalculationRequest;

import app.ads.AdLoader;

import com.google.android.gms.ads.AdView;
import com.rennorix.compoundinterestcalculator.R;
import com.rennorix.compoundinterestcalculator.ui.SimpleInterestActivity;

import app.ui.listeners.SimpleAdvancedExportListener;

import loan.schedule.SavingsSchedule;

import app.loan.format.CurrencyFormatter;

//Post execution display basic results and graphs in UI
public final class SimpleAdvancedResultsTask extends AsyncTask<CalculationRequest,Void,CalculationRequest>{

    /**
     * Gives the UI-thread step its layout, its inflater and the shared request field.
     */
    public SimpleInterestActivity activity;

    public SimpleAdvancedResultsTask(Context context){
        // Throws ClassCastException unless the context is a SimpleInterestActivity.
        activity = (SimpleInterestActivity)context;
    }

    @Override
    public CalculationRequest doInBackground(CalculationRequest... loanInfos) {
        // The schedule is computed into the request itself, and that same object is returned.
        new SavingsSchedule().calculate(loanInfos[0]);
        return loanInfos[0];
    }

    @Override
    public void onPostExecute(CalculationRequest loanInfo) {
        // Stored on the activity first, because the views below and both follow-up tasks read it
        // from there.
        activity.advancedInputData = loanInfo;
        LayoutInflater inflater = activity.getLayoutInflater();
        // Inflated without attaching so the parent's layout params apply, then added explicitly.
        View resultsView = inflater.inflate(R.layout.layout_simple_results, activity.resultsLayout, false);
        // Each run appends another results card to resultsLayout, and nothing here removes an
        // earlier one.
        activity.resultsLayout.addView(resultsView);

        final TextView mature = resultsView.findViewById(R.id.textMaturityAmount);
        final TextView deposit = resultsView.findViewById(R.id.textTotalDeposits);
        final TextView interestPaid = resultsView.findViewById(R.id.textTotalInterest);
        final Button buttonEmail = resultsView.findViewById(R.id.buttonEmail);
        final AdView mRectAdView = resultsView.findViewById(R.id.adViewMediumRect);

        // These totals come from the object SavingsSchedule filled in, which is the same request
        // as loanInfo.
        mature.setText(CurrencyFormatter.format(activity.advancedInputData.maturityAmount));
        deposit.setText(CurrencyFormatter.format(activity.advancedInputData.totalDeposits));
        interestPaid.setText(CurrencyFormatter.format(activity.advancedInputData.totalInterest));

        //set clickListener to email button
        buttonEmail.setOnClickListener(new SimpleAdvancedExportListener(activity));

        //Load Rect ad
        AdLoader.load(mRectAdView);

        //Build report tables
        SimpleAdvancedTablesTask chartTask = new SimpleAdvancedTablesTask(activity);
        // Both tasks start only after the schedule exists, since they build from its entries.
        chartTask.execute(activity.advancedInputData);

        //Build graphs
        SimpleAdvancedChartsTask  summaryTask= new SimpleAdvancedChartsTask(activity);
        // chartTask above holds the tables task, whose rows go to displayReports, and summaryTask
        // builds the charts. Both are queued on AsyncTask's default serial executor, so the
        // tables' background work runs first.
        summaryTask.execute(activity.advancedInputData);
    }
}
