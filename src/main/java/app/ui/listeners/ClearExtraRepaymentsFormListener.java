/*
 * Resets the extra repayments form and saves nothing. After the activity hides the keyboard and
 * clears errors, it blanks the regular amount and start month inputs, one pair per
 * ExpenseNameRegistry.frequencies entry. It then walks randomInputTable row by row, blanking the
 * three inputs of each row and their errors. It reads the activity's regularAmountInputs,
 * regularStartMonthInputs and randomInputTable directly, so these must be filled before the first
 * click.
 */
package app.ui.listeners;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TableRow;

import com.rennorix.compoundinterestcalculator.ui.LoanExtraRepaymentsActivity;

import app.loan.constants.ExpenseNameRegistry;

/**
 * Blanks every regular and random repayment input on the extra repayments screen.
 */
public final class ClearExtraRepaymentsFormListener
implements View.OnClickListener {

    public final LoanExtraRepaymentsActivity activity;

    public ClearExtraRepaymentsFormListener(
            final LoanExtraRepaymentsActivity act) {
        this.activity = act;
    }

    @Override
    public final void onClick(final View view) {
        final LoanExtraRepaymentsActivity actvity
                = activity;

        // The keyboard is hidden and errors are cleared before any field is reset.
        actvity.hideKeyboard();
        actvity.clearErrors();

        // There is one regular input pair per registry name. The loop counts from 1, hence the
        // ndex - 1 lookups.
        for (int ndex = 1; ndex
                <= ExpenseNameRegistry.frequencies.length;
             ndex++) {

            // Both lists must hold at least frequencies.length inputs, or get throws
            // IndexOutOfBoundsException; with three names, inputs 0 to 2 of each list are blanked.
            actvity.regularAmountInputs
                    .get(ndex - 1).setText("");
            actvity.regularStartMonthInputs
                    .get(ndex - 1).setText("");
        }

        // Child 0 is skipped and is not treated as a row. Children that are not TableRows are
        // ignored.
        for (int ndex = 1; ndex < actvity.randomInputTable.getChildCount(); ndex++) {
            final View tableRow = actvity.randomInputTable.getChildAt(ndex);
            if (tableRow instanceof TableRow) {
                // Each row must hold three EditTexts in the order amount, start month, end month,
                // or the casts fail.
                final ViewGroup row = (TableRow) tableRow;
                // Clear text and errors of the three inputs in the row
                final EditText amtInput = (EditText) row.getChildAt(0);
                // setError(null) is called only for these row inputs; the regular inputs above
                // have only their text cleared.
                amtInput.setText("");
                amtInput.setError(null);
                final EditText startMonInput = (EditText) row.getChildAt(1);
                startMonInput.setText("");
                startMonInput.setError(null);
                final EditText endMonInput = (EditText) row.getChildAt(2);
                endMonInput.setText("");
                endMonInput.setError(null);
            }
        }
    }
}
