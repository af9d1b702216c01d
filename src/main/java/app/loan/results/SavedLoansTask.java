/*
 * Loads every saved loan of type "A" from a LoanDatabase off the UI thread and skips one reserved
 * name. It then rebuilds the activity's savedLoans list as a header followed by one formatted row
 * per loan and notifies the adapter.
 */
package app.loan.results;

import android.content.Context;
import android.os.AsyncTask;

import com.rennorix.compoundinterestcalculator.R;
import com.rennorix.compoundinterestcalculator.ui.LoanAdvancedActivity;

import app.loan.model.LoanHeaderItem;
import app.loan.model.Loan;
import app.loan.model.LoanListItem;
import app.loan.db.LoanDatabase;
import app.loan.constants.ExpenseNameRegistry;
import app.loan.format.CurrencyFormatter;

import java.util.ArrayList;

public final class SavedLoansTask extends AsyncTask<Void, Void, ArrayList<Loan>>
{
	public LoanDatabase store;
	public LoanAdvancedActivity activity;


	public SavedLoansTask(Context context, LoanDatabase loanDatabase) {

		// The context must be a LoanAdvancedActivity, or this cast throws.
		this.activity = (LoanAdvancedActivity) context;
		this.store = loanDatabase;
	}

	@Override
	public final ArrayList<Loan> doInBackground(Void... params)
	{
		ArrayList<String> loanNames = store.getLoanNamesByType("A");
		ArrayList<Loan> loans = new ArrayList<Loan>();
		for (String loanName : loanNames)
		{
			// This name is left out of the list the user sees.
			if ( loanName.equals("Default_Advanced_Loan_468"))
			{
				continue;
			}
			Loan loan = store.getLoan(loanName);
			loans.add(loan);
		}
		return loans;
	}

	@Override
	public final void onPostExecute(ArrayList<Loan> loans) {
		// Clearing first stops a rerun from duplicating rows, and it leaves the header at index 0.
		activity.savedLoans.clear();
		LoanHeaderItem header = new LoanHeaderItem(activity.getString(R.string.bank_loan_text_save_tab_title));
		activity.savedLoans.add(header);

		for (Loan loan : loans)
		{

			String name = loan.name;
			String loanAmount = " " + CurrencyFormatter.format( loan.amount);
			String interestRate = " " + loan.interestRate + "%";
			// termType is parsed as an index into termUnits, so "0" picks termUnits[0]; a
			// non-numeric value throws NumberFormatException.
			String paymentFrequency = ExpenseNameRegistry.termUnits[Integer.parseInt( loan.termType)];
			String termMonths = " " + loan.term + " " + paymentFrequency;
			String monthlyRepayment = " " + CurrencyFormatter.format( loan.emiAmount);

			LoanListItem sectionItem = new LoanListItem(name, loanAmount, interestRate, termMonths, monthlyRepayment);
			activity.savedLoans.add(sectionItem);
		}

		activity.adapter.notifyDataSetChanged();

	}


}
