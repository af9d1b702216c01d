/*
 * Deletes a loan and every row tied to it by name, off the main thread. doInBackground reads the
 * loan name from a String array, calls deleteLoan on the held LoanDatabase, then deletes matching
 * loan_name rows from nine related tables. Each table uses its own open, delete, close sequence.
 * Nothing is returned to the UI thread.
 */
package app.loan.results;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import app.loan.db.LoanDatabase;

public final class LoanDataDeleteTask extends AsyncTask {

    /**
     * Every delete below goes through this helper, both the deleteLoan call and the nine writable
     * handles it opens.
     */
    public LoanDatabase database;

    public LoanDataDeleteTask(Context context, LoanDatabase aDatabase) {
        database = aDatabase;
    }

    @Override
    public final Object doInBackground(Object[] objects) {
        // The cast needs execute to be given a String[] whose first element is the loan name; a
        // plain Object[] or an empty array throws before anything is deleted.
        String loanName = ((String[]) objects)[0];

        // The loan record is removed first and outside any try, so an exception here ends the task
        // before any related table is touched.
        database.deleteLoan(loanName);

        // remove the loan's rows from each related table; a failure on one table is ignored
        try {
            // The "?" placeholder binds loanName as an argument, so a name containing quotes still
            // matches exactly. Each block opens the database again because the block before it
            // closed it.
            SQLiteDatabase db = database.getWritableDatabase();
            db.delete("table_loan_extra_repayments_regular", "loan_name=?", new String[]{loanName});
            db.close();
        } catch (Exception e) {
        }
        try {
            SQLiteDatabase db = database.getWritableDatabase();
            db.delete("table_loan_extra_repayments_random", "loan_name=?", new String[]{loanName});
            db.close();
        } catch (Exception e) {
        }
        try {
            SQLiteDatabase db = database.getWritableDatabase();
            db.delete("table_loan_interest_rate_changes", "loan_name=?", new String[]{loanName});
            db.close();
        } catch (Exception e) {
        }
        try {
            SQLiteDatabase db = database.getWritableDatabase();
            db.delete("table_loan_offset_account_regular", "loan_name=?", new String[]{loanName});
            db.close();
        } catch (Exception e) {
        }
        try {
            SQLiteDatabase db = database.getWritableDatabase();
            db.delete("table_loan_offset_account_random", "loan_name=?", new String[]{loanName});
            db.close();
        } catch (Exception e) {
        }
        try {
            SQLiteDatabase db = database.getWritableDatabase();
            db.delete("table_loan_moratorium_period", "loan_name=?", new String[]{loanName});
            db.close();
        } catch (Exception e) {
        }
        try {
            SQLiteDatabase db = database.getWritableDatabase();
            db.delete("table_loan_misc_regular", "loan_name=?", new String[]{loanName});
            db.close();
        } catch (Exception e) {
        }
        try {
            SQLiteDatabase db = database.getWritableDatabase();
            db.delete("table_loan_misc_random", "loan_name=?", new String[]{loanName});
            db.close();
        } catch (Exception e) {
        }
        try {
            SQLiteDatabase db = database.getWritableDatabase();
            // For a loan named "Home", every table whose delete succeeds loses all rows with
            // loan_name "Home"; a table whose delete throws keeps its rows.
            db.delete("table_loan_settings", "loan_name=?", new String[]{loanName});
            db.close();
        } catch (Exception e) {
        }

        // The result is always null, so onPostExecute receives null.
        return null;
    }

    /**
     * Left empty, so finishing the task changes no UI.
     */
    @Override
    public final void onPostExecute(Object object) {
    }
}
