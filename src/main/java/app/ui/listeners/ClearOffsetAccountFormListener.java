/*
 * Resets the offset account form on a click. It hides the keyboard and clears errors, then blanks
 * each regular amount and month input, and finally empties the input cells of every deposit row.
 * The regular input lists must hold at least as many entries as ExpenseNameRegistry.frequencies,
 * or get throws.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.EditText;
import android.widget.TableRow;

import com.rennorix.compoundinterestcalculator.ui.LoanOffsetAccountActivity;

import app.loan.constants.ExpenseNameRegistry;

public final class ClearOffsetAccountFormListener implements View.OnClickListener {

    public final LoanOffsetAccountActivity activity;

    public ClearOffsetAccountFormListener(LoanOffsetAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        LoanOffsetAccountActivity offsetActivity = this.activity;
        offsetActivity.hideKeyboard();
        offsetActivity.clearErrors();

        // The counter runs from 1 to the array length and reads i - 1, so one amount input and one
        // month input are cleared for each frequency.
        for (int i = 1; i <= ExpenseNameRegistry.frequencies.length; i++) {
            offsetActivity.regularAmountInputs.get(i - 1).setText("");
            offsetActivity.regularMonthInputs.get(i - 1).setText("");
        }

        // Row 0 is the header; clear the three inputs of every other row
        int childCount = offsetActivity.randomTable.getChildCount();
        for (int childIndex = 1; childIndex < childCount; ++childIndex) {
            View rowView = offsetActivity.randomTable.getChildAt(childIndex);

            // Children that are not TableRows are skipped. Rows added by
            // OffsetAccountAddRowListener hold three text fields and then a Delete button, so only
            // cells 0 to 2 are cast and cleared, along with their errors.
            if (rowView instanceof TableRow) {
                TableRow table = (TableRow) rowView;
                for (int i3 = 0; i3 <= 2; ++i3) {
                    EditText input = (EditText) table.getChildAt(i3);
                    input.setText("");
                    input.setError(null);
                }
            }
        }
    }
}
