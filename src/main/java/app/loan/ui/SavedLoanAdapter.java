/*
 * Lists saved loans for LoanAdvancedActivity, with LoanHeaderItem rows as titles and LoanListItem
 * rows showing name, amount, rate, term and EMI text. Each loan row has two buttons. Open loads
 * the loan through the activity's database helper into the calculator inputs and recalculates.
 * Delete hands the name to a delete task, drops the row, and resets the inputs if that loan was
 * the one loaded. The constructor's context must be a LoanAdvancedActivity and the host a
 * LoanAdvancedListener, since both get cast to those types.
 */
package app.loan.ui;

import app.loan.model.Loan;
import app.loan.model.LoanHeaderItem;
import app.loan.model.LoanListItem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.loan.db.LoanDatabase;
import app.loan.results.LoanDataDeleteTask;
import app.ui.listeners.LoanAdvancedListener;
import app.format.DateFormat;

import com.google.android.material.button.MaterialButton;
import com.rennorix.compoundinterestcalculator.R;
import com.rennorix.compoundinterestcalculator.ui.LoanAdvancedActivity;

import java.util.List;

public final class SavedLoanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The same object as context, cast once in the constructor; Delete uses it for the task, the
     * toast and the loaded-loan check.
     */
    public LoanAdvancedActivity activity;
    public Context context;
    public List<Object> items;
    /**
     * Handed to LoanDataDeleteTask on each delete.
     */
    public LoanDatabase loanStore;
    /**
     * Cast to LoanAdvancedListener in the Open handler to reach the activity.
     */
    public LoanListHost host;

    /**
     * Has no members; it only types the host passed to the constructor.
     */
    public interface LoanListHost {
    }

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
                    // The position is read at click time, not bind time, so it reflects rows
                    // removed since binding.
                    LoanListHost loanListHost = SavedLoanHolder.this.outerAdapter().host;
                    int position = SavedLoanHolder.this.getAdapterPosition();
                    LoanAdvancedActivity loanAdvancedActivity = ((LoanAdvancedListener) loanListHost).activity;
                    // The row is looked up in the activity's savedLoans list by this adapter
                    // position, so that list must hold the same rows in the same order as items.
                    String loanName = ((LoanListItem) loanAdvancedActivity.savedLoans.get(position)).name;
                    Loan loan = loanAdvancedActivity.dbHelper.getLoan(loanName);
                    // Loans of type B are left as they are; any other type fills the inputs,
                    // switches the pager to page 0 and runs calculate.
                    if (!loan.type.equals("B")) {
                        loanAdvancedActivity.loanType = loanName;
                        loanAdvancedActivity.viewPager.setCurrentItem(0);
                        loanAdvancedActivity.amountInput.setText(loan.amount.toString());
                        loanAdvancedActivity.rateInput.setText(loan.interestRate.toString());
                        loanAdvancedActivity.termInput.setText(String.valueOf(loan.term));
                        // termType is stored as text and parsed into the spinner index; a
                        // non-numeric value throws NumberFormatException.
                        loanAdvancedActivity.termTypeSpinner.setSelection(Integer.parseInt(loan.termType));
                        loanAdvancedActivity.startDateButton.setText(DateFormat.formatDate(loan.startDate));
                        loanAdvancedActivity.loanType = loanName;
                        loanAdvancedActivity.calculate();
                    }
                }
            });
            ((MaterialButton) view.findViewById(R.id.buttonDelete)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    int position = SavedLoanHolder.this.getAdapterPosition();
                    // The name is read before the row is removed, because the toast and the
                    // loaded-loan check still need it afterwards.
                    String loanName = ((LoanListItem) SavedLoanAdapter.this.items.get(position)).name;
                    // The task gets the name as its single argument, and the row leaves items
                    // right after execute is called.
                    new LoanDataDeleteTask(SavedLoanAdapter.this.activity, SavedLoanAdapter.this.loanStore).execute(new String[]{loanName});
                    SavedLoanAdapter.this.items.remove(position);
                    // Rebinding every row refreshes the positions of rows after the removed one.
                    SavedLoanAdapter.this.notifyDataSetChanged();
                    Toast.makeText(SavedLoanAdapter.this.activity, "\"" + loanName + "\" was deleted successfully.", Toast.LENGTH_SHORT).show();
                    LoanAdvancedActivity loanAdvancedActivity = SavedLoanAdapter.this.activity;
                    // If the deleted loan is the one currently loaded, the activity falls back to
                    // the default loan name and clears its inputs.
                    if (loanAdvancedActivity.loanType.equals(loanName)) {
                        loanAdvancedActivity.loanType = "Default_Advanced_Loan_468";
                        loanAdvancedActivity.resetInputs();
                    }
                }
            });
        }

        final SavedLoanAdapter outerAdapter() {
            return SavedLoanAdapter.this;
        }
    }

    public final class SavedHeaderHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public SavedHeaderHolder(View view) {
            super(view);
            this.titleView = (TextView) view.findViewById(R.id.textListHeader);
        }
    }

    /**
     * Passing any Context that is not a LoanAdvancedActivity throws ClassCastException here.
     */
    public SavedLoanAdapter(Context context, List<Object> list, LoanDatabase loanDatabase, LoanListHost loanListHost) {
        this.context = context;
        this.items = list;
        this.loanStore = loanDatabase;
        this.activity = (LoanAdvancedActivity) context;
        this.host = loanListHost;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int i) {
        if (this.items.get(i) instanceof LoanHeaderItem) {
            return 0;
        }
        // Rows of any other class also get type 0 and bind as headers.
        return this.items.get(i) instanceof LoanListItem ? 1 : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // Both branches pick one TextView and string for the shared setText at the end; a holder
        // of neither type returns without binding.
        TextView textView;
        String text;
        if (holder instanceof SavedHeaderHolder) {
            LoanHeaderItem header = (LoanHeaderItem) this.items.get(i);
            textView = ((SavedHeaderHolder) holder).titleView;
            text = header.title;
        } else if (holder instanceof SavedLoanHolder) {
            LoanListItem item = (LoanListItem) this.items.get(i);
            SavedLoanHolder savedLoanHolder = (SavedLoanHolder) holder;
            savedLoanHolder.nameView.setText(item.name);
            savedLoanHolder.amountView.setText(item.amount);
            savedLoanHolder.rateView.setText(item.interestRate);
            savedLoanHolder.termView.setText(item.term);
            textView = savedLoanHolder.emiView;
            text = item.emi;
        } else {
            return;
        }
        textView.setText(text);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        int layoutId;
        LayoutInflater inflater;
        if (i == 0) {
            // Inflates from the constructor's context; type 0 uses the header layout and type 1
            // the loan row layout.
            inflater = LayoutInflater.from(this.context);
            layoutId = R.layout.layout_bank_loan_saved_list_header;
        } else if (i == 1) {
            inflater = LayoutInflater.from(this.context);
            layoutId = R.layout.layout_bank_loan_saved_list_item;
        } else {
            throw new RuntimeException("there is no type that matches the type " + i + " + make sure your using types correctly");
        }
        View view = inflater.inflate(layoutId, viewGroup, false);
        if (i == 0) {
            return new SavedHeaderHolder(view);
        }
        return new SavedLoanHolder(view);
    }
}
