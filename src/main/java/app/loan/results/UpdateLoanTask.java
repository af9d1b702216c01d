package app.loan.results;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import app.loan.db.LoanDatabase;
import app.loan.model.Loan;

import com.rennorix.compoundinterestcalculator.ui.LoanActivity;

/**
 * task to update the given loan in a separate thread
 */
public final class UpdateLoanTask extends AsyncTask<Loan, Void, Void> {

    public LoanActivity activity;
    public LoanDatabase database;

    public UpdateLoanTask(Context context, LoanDatabase db) {

        activity = (LoanActivity) context;
        database = db;
    }

    /**
     * Only loan[0] is updated.
     */
    @Override
    public final Void doInBackground(Loan... loan) {

        // update the main loan data
        database.updateLoan(loan[0]);

        return null;
    }

    /**
     * The message uses activity.loanType, which SaveLoanTask sets to the saved name; it need not
     * match loan[0].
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
