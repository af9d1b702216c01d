package app.loan.results;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import app.loan.db.LoanDatabase;
import app.loan.model.LoanCalculationInput;
import app.loan.model.Loan;

import com.rennorix.compoundinterestcalculator.ui.LoanActivity;

import java.util.Date;

/**
 * task to save the given loan in a separate thread
 */
public final class SaveLoanTask extends AsyncTask<LoanCalculationInput, Void, Void> {

    public LoanActivity activity;
    public LoanDatabase database;
    public String loanName;

    public SaveLoanTask(Context context, LoanDatabase db, String loan_name) {

        activity = (LoanActivity) context;
        database = db;
        loanName = loan_name;
    }

    /**
     * Only loan_data_arrays[0] is used. Both dates are set to the moment of saving, and type "B"
     * makes the loan appear in LoadLoansTask.
     */
    @Override
    public final Void doInBackground(LoanCalculationInput... loan_data_arrays) {
        
        Loan loan;
        
        // save the specified loan
        loan = new Loan();
        loan.name = loanName;
        loan.type = "B";
        loan.calculationType = loan_data_arrays[0].option;
        loan.amount = loan_data_arrays[0].loanAmount;
        loan.interestRate = loan_data_arrays[0].interestRate;
        loan.term = loan_data_arrays[0].termYears;
        // Stored as the text of the int, which LoadLoansTask parses back to an index into
        // termUnits.
        loan.termType = String.valueOf(loan_data_arrays[0].termType);
        loan.startDate = new Date();
        loan.endDate = new Date();
        loan.emiAmount = loan_data_arrays[0].emi;
        loan.repaymentFrequency = loan_data_arrays[0].frequency;
        database.insertLoan(loan);

        return null;
    }

    /**
     * Setting loanType lets UpdateLoanTask's message name this loan.
     */
    @Override
    public final void onPostExecute(Void result) {

        // finished, reload the names of saved loans
        activity.loadSavedLoans();

        // set loan type to the saved loan name
        activity.loanType = loanName;

        // show a message to indicate that the data was saved
        String quotedLoanName = "\"" + loanName + "\"";
        String message = quotedLoanName + " was saved successfully.";
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
