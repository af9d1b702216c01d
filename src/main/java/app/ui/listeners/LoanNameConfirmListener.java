/*
 * Confirm handler for a loan-naming dialog. It reads the typed name and rejects it if it is empty
 * or already among the database helper's loan names. Otherwise it starts a SaveLoanTask over the
 * activity's loan data and closes the dialog. On rejection the error is shown on the name field
 * and the dialog stays open.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import app.loan.results.SaveLoanTask;

import com.rennorix.compoundinterestcalculator.ui.LoanActivity;

import java.util.List;

public final class LoanNameConfirmListener
implements View.OnClickListener {

    public final LoanActivity activity;
    public final EditText nameField;
    public final AlertDialog dialog;

    public LoanNameConfirmListener(final LoanActivity act, final EditText name, final AlertDialog dlg) {
        this.activity = act;
        this.nameField = name;
        this.dialog = dlg;
    }

    @Override
    public final void onClick(final View view) {
        final String nameInput =
                nameField.getText().toString();

        if (!nameInput.isEmpty()) {
            final List<String> loanNames = activity.dbHelper.getLoanNames();
            // The check is an exact, case-sensitive List.contains match on untrimmed text, so
            // "Home" and "home " both count as new names.
            final boolean isExisting = loanNames.contains(nameInput);

            if (!isExisting) {
                new SaveLoanTask(activity,
                        activity.dbHelper,
                        nameInput).execute(activity.loanData);
                // The dialog is dismissed right after the task is started, so a failure inside the
                // task cannot reopen it.
                dialog.dismiss();
            } else {
                nameField.setError("Loan name already exists." +
                        " Enter a different name");
            }
        } else {
            nameField.setError("Enter Loan Name");
        }
    }
}
