package app.loan.results;

import android.content.Context;
import android.os.AsyncTask;

import app.loan.constants.ExpenseNameRegistry;
import app.loan.db.LoanDatabase;
import app.loan.format.CurrencyFormatter;
import app.loan.model.Loan;
import app.loan.model.LoanHeaderItem;
import app.loan.model.LoanListItem;

import com.rennorix.compoundinterestcalculator.R;
import com.rennorix.compoundinterestcalculator.ui.LoanActivity;

import java.util.ArrayList;

/**
 * this task is used by LoanActivity to fetch the loans from db in a separate thread
 */
public final class LoadLoansTask extends AsyncTask<Void, Void, ArrayList<Loan>> {

    public LoanActivity activity;
    public LoanDatabase database;

    public LoadLoansTask(Context context, LoanDatabase db) {

        activity = (LoanActivity) context;
        database = db;
    }

    @Override
    public final ArrayList<Loan> doInBackground(Void... voids) {

        // fetch the basic saved loans
        ArrayList<Loan> loans;
        loans = new ArrayList<>();
        ArrayList<String> names;
        // Only basic loans are listed: type "B", as written by SaveLoanTask. Advanced loans are
        // saved as "A".
        names = database.getLoanNamesByType("B");
        for (String name : names) {

            // skip the default advanced loan
            if (name.equals("Default_Advanced_Loan_468")) {
                continue;
            }

            loans.add(database.getLoan(name));
        }

        return loans;
    }

    @Override
    public final void onPostExecute(ArrayList<Loan> loans) {

        // finished, now update the ui to show the info
        activity.savedLoans.clear();
        LoanHeaderItem header = new LoanHeaderItem(activity.getString(R.string.bank_loan_text_save_tab_title));
        activity.savedLoans.add(header);

        // create a list item from each loan
        for (Loan loan : loans) {

            // the loan name
            String name_string = loan.name;

            // add a space before each text
            String type_string = " " + CurrencyFormatter.format(loan.amount);
            String interest_string = " " + loan.interestRate + "%";
            // termType holds an int as text, so it must parse and lie within termUnits, e.g. "0"
            // selects termUnits[0]; otherwise this throws on the UI thread.
            String frequency_string = ExpenseNameRegistry.termUnits[Integer.parseInt(loan.termType)];
            String term_string = " " + loan.term + " " + frequency_string;
            String extra_string = " " + CurrencyFormatter.format(loan.emiAmount);

            LoanListItem item = new LoanListItem(name_string, type_string, interest_string,
                    term_string, extra_string);
            activity.savedLoans.add(item);
        }

        activity.adapter.notifyDataSetChanged();
    }
}
