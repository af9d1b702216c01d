package app.loan.results;

import android.content.Context;
import android.os.AsyncTask;

import app.loan.db.LoanDatabase;

/**
 * task to delete a loan in a separate thread
 */
public final class DeleteLoanTask extends AsyncTask<String, Void, Void> {

    public LoanDatabase database;

    public DeleteLoanTask(Context context, LoanDatabase db) {

        database = db;
    }

    /**
     * Only the first name is deleted; onPostExecute is empty, so no screen update follows here.
     */
    @Override
    public final Void doInBackground(String... loan_name) {

        // delete the given loan
        database.deleteLoan(loan_name[0]);
        return null;
    }

    @Override
    public final void onPostExecute(Void result) {
    }
}
