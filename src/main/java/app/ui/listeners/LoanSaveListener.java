/*
 * Saves the advanced loan on click. While the loan still carries the default advanced-loan name,
 * the user is first asked for a name in a dialog. Otherwise a Loan is filled from the activity's
 * current loanInput and passed to UpdateAdvancedLoanTask.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import app.loan.model.Loan;
import app.loan.results.UpdateAdvancedLoanTask;

import com.rennorix.compoundinterestcalculator.R;
import com.rennorix.compoundinterestcalculator.ui.LoanAdvancedActivity;

public final class LoanSaveListener implements View.OnClickListener {
    public final LoanAdvancedActivity activity;

    public LoanSaveListener(LoanAdvancedActivity loanAdvancedActivity) {
        this.activity = loanAdvancedActivity;
    }

    @Override
    public final void onClick(View view) {
        // A loan that still has the default name is given a name in a dialog first
        if (this.activity.loanType.equals("Default_Advanced_Loan_468")) {
            View dialogView = this.activity.getLayoutInflater().inflate(R.layout.layout_bank_loan_name_prompt_dialog, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
            builder.setView(dialogView);
            EditText editText = (EditText)dialogView.findViewById(R.id.editBankLoanName);
            // Not cancelable, so the back key or a tap outside cannot close the prompt; only its
            // buttons can.
            builder.setCancelable(false);
            builder.setPositiveButton("OK", new NoOpDialogClick());
            builder.setNegativeButton("Cancel", new DialogCancelClick());
            AlertDialog dialog = builder.create();
            dialog.show();
            // Dialog buttons exist only after show(), so the handler is attached here. Setting it
            // directly on the button replaces the dialog's own handling, so tapping OK no longer
            // dismisses it automatically; LoanNameConfirmClick receives the dialog and the name
            // field.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new LoanNameConfirmClick(this.activity, editText, dialog));
        } else {
            Loan loan = new Loan();
            // This branch saves under the name the loan already has, taken from loanType.
            loan.name = this.activity.loanType;
            loan.type = "A";
            loan.calculationType = 0;
            loan.amount = this.activity.loanInput.amount;
            loan.interestRate = this.activity.loanInput.interestRate;
            loan.term = this.activity.loanInput.term;
            // The term type is stored in its string form.
            loan.termType = String.valueOf(this.activity.loanInput.termType);
            loan.startDate = this.activity.loanInput.startDate;
            loan.endDate = this.activity.loanInput.endDate;
            loan.emiAmount = this.activity.loanInput.monthlyRepayment;
            loan.repaymentFrequency = this.activity.loanInput.frequency;
            new UpdateAdvancedLoanTask(this.activity, this.activity.dbHelper).execute(new Loan[]{loan});
        }
    }
}
