/*
 * Validates the name typed into a save dialog. When the name is non-empty and not among the saved
 * loan names, it starts a SaveAdvancedLoanTask for the activity's loanInput and closes the dialog;
 * otherwise it shows an error on the field and leaves the dialog open.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.EditText;

import com.rennorix.compoundinterestcalculator.ui.LoanAdvancedActivity;

import androidx.appcompat.app.AlertDialog;
import app.loan.results.SaveAdvancedLoanTask;

import java.util.ArrayList;

public final class LoanNameConfirmClick implements View.OnClickListener {

    private final LoanAdvancedActivity activity;
    private final EditText nameField;
    private final AlertDialog dialog;

    public LoanNameConfirmClick(LoanAdvancedActivity activity, EditText nameField, AlertDialog dialog) {
        this.activity = activity;
        this.nameField = nameField;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String lName = nameField.getText().toString();
        if (!lName.isEmpty()) {
            boolean nameExists = false;
            ArrayList<String> savedLoans = activity.dbHelper.getLoanNames();
            // Exact, case-sensitive match, so 'Home' and 'home' count as different names.
            for (String savedLoanName : savedLoans) {
                if (lName.equals(savedLoanName)) {
                    nameExists = true;
                    break;
                }
            }
            if (!nameExists) {
                new SaveAdvancedLoanTask(activity, activity.dbHelper, lName, activity.loanType).execute(activity.loanInput);
                // Dismissed only after the save task is launched, so both error branches keep the
                // dialog up for another try.
                this.dialog.dismiss();
            } else {
                nameField.setError("Loan name already exists. Enter a different name");
            }
        } else {
            nameField.setError("Enter Loan Name");
        }
    }
}
