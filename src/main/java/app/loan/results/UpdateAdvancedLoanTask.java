package app.loan.results;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import app.loan.db.LoanDatabase;
import app.loan.model.Loan;

import com.rennorix.compoundinterestcalculator.ui.LoanAdvancedActivity;

/**
 * task to update the given advanced loan in a separate thread
 */
public final class UpdateAdvancedLoanTask extends AsyncTask<Loan, Void, Void> {

    public LoanAdvancedActivity activity;
    public LoanDatabase database;

    /**
     * The context must be a LoanAdvancedActivity; any other context makes the cast throw.
     */
    public UpdateAdvancedLoanTask(Context context, LoanDatabase db) {

        activity = (LoanAdvancedActivity) context;
        database = db;
    }

    /**
     * Only loan[0] is written.
     */
    @Override
    public final Void doInBackground(Loan... loan) {

        // update the main loan data
        database.updateLoan(loan[0]);

        return null;
    }

    /**
     * The message names activity.loanType, not the updated loan, so it shows whatever name the
     * activity holds when the task ends.
     */
    @Override
    public final void onPostExecute(Void result) {

        // finished, reload the names of saved loans
        activity.loadSavedLoans();

        // show a message to indicate that the data was updated
        String quotedLoanName = "\"" + activity.loanType + "\"";
        String message = quotedLoanName + " was updated successfully.";
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
