/*
 * Serves one shared list of header and saved-loan objects to a RecyclerView, picking the row type
 * by instanceof and binding the display text as it stands. The Open button goes through the host,
 * cast to LoanActivityBinder, to reach the activity, reads the full Loan from its dbHelper,
 * rebuilds the form if needed, fills it and recalculates. The Delete button starts a background
 * delete, removes the row from the caller's own list and, when the loan on screen is the one
 * deleted, resets the activity's name and inputs. The list and the activity's loanType are the
 * state both paths share.
 */
package adapters;

import app.loan.db.LoanDatabase;
import app.loan.model.Loan;
import app.loan.model.LoanHeaderItem;
import app.loan.model.LoanListItem;
import app.loan.results.DeleteLoanTask;
import app.loan.ui.LoanCallbacks;
import app.ui.listeners.LoanActivityBinder;
import app.ui.listeners.LoanTypeSelectedListener;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.rennorix.compoundinterestcalculator.R;
import com.rennorix.compoundinterestcalculator.ui.LoanActivity;

import java.util.List;

/**
 * The basic loan screen's saved-loans list. Type 0 is the header and type 1 a saved loan, whose
 * Open button loads it back into the form and recalculates, and whose Delete button removes it.
 */
public final class LoanActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The same object as context, cast in the constructor, so the context must be a LoanActivity.
     */
    public LoanActivity activity;
    public Context context;
    /**
     * The caller's list itself, not a copy, so Delete's removal changes it for the caller too.
     */
    public List<Object> items;
    public LoanDatabase loanStore;
    /**
     * open casts this to LoanActivityBinder, so any other LoanActivityCallback makes Open throw.
     */
    public LoanCallbacks.LoanActivityCallback host;

    public final class SavedLoanHolder extends RecyclerView.ViewHolder {
        public TextView amountView;
        public TextView emiView;
        public TextView nameView;
        public TextView rateView;
        public TextView termView;

        public SavedLoanHolder(View view) {
            super(view);
            this.nameView = (TextView) view.findViewById(R.id.textSavedLoanName);
            this.amountView = (TextView) view.findViewById(R.id.textSavedLoanAmount);
            this.rateView = (TextView) view.findViewById(R.id.textSavedLoanInterestRate);
            this.termView = (TextView) view.findViewById(R.id.textSavedLoanTerm);
            this.emiView = (TextView) view.findViewById(R.id.textSavedLoanEMI);
            ((MaterialButton) view.findViewById(R.id.buttonOpen)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Only type-1 rows get this holder, so the item at its current position is a
                    // LoanListItem.
                    open(((LoanListItem) items.get(getAdapterPosition())).name);
                }
            });
            ((MaterialButton) view.findViewById(R.id.buttonDelete)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // The position is read once and used for both the lookup and the removal, so
                    // they act on the same row.
                    int position = getAdapterPosition();
                    String loanName = ((LoanListItem) items.get(position)).name;
                    // Basic loans have no rows in the extras tables, so only the loan row goes.
                    new DeleteLoanTask(activity, loanStore).execute(loanName);
                    items.remove(position);
                    // Rebinds every row, since all positions after the removed one have shifted.
                    notifyDataSetChanged();
                    Toast.makeText(activity, "\"" + loanName + "\" was deleted successfully.", Toast.LENGTH_SHORT).show();
                    // Deleting the loan on screen makes the next save ask for a name again.
                    if (activity.loanType.equals(loanName)) {
                        activity.loanType = "Default_Basic_Loan_357";
                        activity.resetInputs();
                    }
                }
            });
        }
    }

    public final class SavedHeaderHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public SavedHeaderHolder(View view) {
            super(view);
            this.titleView = (TextView) view.findViewById(R.id.textListHeader);
        }
    }

    public LoanActivityAdapter(Context context, List<Object> list, LoanDatabase loanDatabase, LoanCallbacks.LoanActivityCallback loanActivityCallback) {
        this.context = context;
        this.items = list;
        this.loanStore = loanDatabase;
        this.activity = (LoanActivity) context;
        this.host = loanActivityCallback;
    }

    /**
     * Shows the saved loan's form on the Input page, fills the inputs its option reads and
     * calculates it again under its own name, so a later save updates it.
     */
    public final void open(String loanName) {
        LoanActivity loanActivity = ((LoanActivityBinder) this.host).activity;
        Loan loan = loanActivity.dbHelper.getLoan(loanName);
        // The saved option is also the calculation-type spinner position.
        int option = loan.calculationType;
        loanActivity.viewPager.setCurrentItem(0);
        // The form is rebuilt only when the spinner shows another option; if it already matches,
        // the current inputs are just overwritten.
        if (loanActivity.calculationTypeSpinner.getSelectedItemPosition() != option) {
            // The form is built now; the spinner's own selection event that follows is skipped.
            new LoanTypeSelectedListener(loanActivity).onItemSelected(loanActivity.calculationTypeSpinner, null, option, option);
            loanActivity.hasLoaded = true;
            loanActivity.calculationTypeSpinner.setSelection(option);
        }
        // Each option leaves out the one field it computes. For example, option 2 finds the rate,
        // so it fills amount, term and EMI but not the rate.
        if (option != 1) {
            loanActivity.firstInput.setText(loan.amount.toString());
        }
        if (option != 2) {
            loanActivity.secondInput.setText(loan.interestRate.toString());
        }
        if (option != 3) {
            loanActivity.thirdInput.setText(String.valueOf(loan.term));
            // termType is stored as text, so it is parsed back to a spinner position; text that is
            // not a number throws NumberFormatException.
            loanActivity.termTypeSpinner.setSelection(Integer.parseInt(loan.termType));
        }
        if (option != 0) {
            loanActivity.fourthInput.setText(loan.emiAmount.toString());
        }
        loanActivity.loanType = loanName;
        // Runs after loanType is set, so the result belongs to the opened loan.
        loanActivity.recalculate();
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int i) {
        // Anything that is not a LoanHeaderItem is taken as a loan row and cast to LoanListItem
        // when bound.
        return this.items.get(i) instanceof LoanHeaderItem ? 0 : 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        if (holder instanceof SavedHeaderHolder) {
            ((SavedHeaderHolder) holder).titleView.setText(((LoanHeaderItem) this.items.get(i)).title);
        } else {
            LoanListItem item = (LoanListItem) this.items.get(i);
            SavedLoanHolder savedLoanHolder = (SavedLoanHolder) holder;
            savedLoanHolder.nameView.setText(item.name);
            savedLoanHolder.amountView.setText(item.amount);
            savedLoanHolder.rateView.setText(item.interestRate);
            savedLoanHolder.termView.setText(item.term);
            savedLoanHolder.emiView.setText(item.emi);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(this.context);
        if (i == 0) {
            // attachToRoot is false because the RecyclerView adds the row itself.
            return new SavedHeaderHolder(inflater.inflate(R.layout.layout_bank_loan_saved_list_header, viewGroup, false));
        }
        return new SavedLoanHolder(inflater.inflate(R.layout.layout_bank_loan_saved_list_item, viewGroup, false));
    }
}
