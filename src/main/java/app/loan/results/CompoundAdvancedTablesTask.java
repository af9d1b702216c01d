/*
 * Builds the yearly and monthly report rows for one CalculationRequest on a worker thread, then
 * passes both lists to the activity on the UI thread.
 */
package app.loan.results;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.TableRow;

import app.report2.AdvancedSavingsTables;

import app.loan.model.CalculationRequest;

import com.rennorix.compoundinterestcalculator.ui.CompoundInterestActivity;

import java.util.ArrayList;

//Compound interest report with details of yearly and monthly interest
public final class CompoundAdvancedTablesTask extends AsyncTask<CalculationRequest,Void,ArrayList<ArrayList<TableRow>>>{

    /**
     * The context must be a CompoundInterestActivity, or this throws ClassCastException.
     */
    public CompoundInterestActivity activity;

    public CompoundAdvancedTablesTask(Context context){
        activity = (CompoundInterestActivity)context;
    }

    @Override
    public ArrayList<ArrayList<TableRow>> doInBackground(CalculationRequest... loanInfos) {
        ArrayList<ArrayList<TableRow>> charts = new ArrayList<>();
        // One builder serves both tables; only loanInfos[0] is used and any further arguments are
        // ignored.
        AdvancedSavingsTables tableBuilder = new AdvancedSavingsTables(activity, loanInfos[0]);
        // The yearly list is added first and the monthly list second, which is the order
        // addReportTables receives.
        charts.add(tableBuilder.buildYearlyTable());
        charts.add(tableBuilder.buildMonthlyTable());
        return charts;
    }

    @Override
    public void onPostExecute(ArrayList<ArrayList<TableRow>> charts) {
        activity.addReportTables(charts);
    }
}
