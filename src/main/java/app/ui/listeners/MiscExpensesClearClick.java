/*
 * Clears the miscellaneous expenses form. It hides the keyboard, drops existing errors, empties
 * the amount and start-month fields for each regular expense frequency, and empties the three
 * fields of each row in the random expenses table.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.EditText;
import android.widget.TableRow;

import com.rennorix.compoundinterestcalculator.ui.LoanMiscExpensesActivity;

import app.loan.constants.ExpenseNameRegistry;

public final class MiscExpensesClearClick implements View.OnClickListener {

    private final LoanMiscExpensesActivity activity;

    public MiscExpensesClearClick(LoanMiscExpensesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideKeyboard();
        activity.clearErrors();
        // There is one regular input pair per entry in ExpenseNameRegistry.frequencies, so both
        // input lists must hold at least that many fields.
        for (int i = 1; i <= ExpenseNameRegistry.frequencies.length; i++) {
            activity.regularAmountInputs.get(i - 1).setText("");
            activity.regularMonthInputs.get(i - 1).setText("");
        }
        // Starts at child 1, so the table's first child is left untouched. Only TableRow children
        // are cleared, and each is cast as holding EditText fields at positions 0 to 2.
        for (int i = 1; i < activity.randomTable.getChildCount(); i++) {
            View randView = activity.randomTable.getChildAt(i);
            if (randView instanceof TableRow) {
                TableRow trow = (TableRow) randView;
                EditText amountField = (EditText) trow.getChildAt(0);
                amountField.setText("");
                amountField.setError(null);
                amountField = (EditText) trow.getChildAt(1);
                amountField.setText("");
                amountField.setError(null);
                amountField = (EditText) trow.getChildAt(2);
                amountField.setText("");
                amountField.setError(null);
            }
        }
    }
}
