/*
 * Hides the keyboard, then walks the rate-change table past its header rows and resets the first
 * two inputs of each data row; each row's Delete button is left untouched.
 */
package listeners;

import android.view.View;
import android.widget.EditText;
import android.widget.TableRow;

import com.rennorix.compoundinterestcalculator.ui.LoanInterestRateChangesActivity;

/**
 * Blanks the rate and start month of every rate change row and clears their errors. The rows stay
 * and nothing is saved.
 */
public final class ClearRateChangesListener implements View.OnClickListener {

    public final LoanInterestRateChangesActivity activity;

    public ClearRateChangesListener(LoanInterestRateChangesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        LoanInterestRateChangesActivity rateActivity = this.activity;
        rateActivity.hideKeyboard();

        // The header rows come first; every later TableRow holds the rate and month inputs.
        for (int i = LoanInterestRateChangesActivity.headerLabels.length; i < rateActivity.rateChangeInputTable.getChildCount(); ++i) {
            // Children that are not TableRows are skipped, so other views in the table are passed
            // over without a cast failure.
            View child = rateActivity.rateChangeInputTable.getChildAt(i);
            if (child instanceof TableRow) {
                TableRow row = (TableRow) child;
                for (int col = 0; col < 2; ++col) {
                    // Columns 0 and 1 must be EditTexts, rate then start month, as
                    // RateChangeAddRowListener builds them; any other view there throws
                    // ClassCastException.
                    EditText input = (EditText) row.getChildAt(col);
                    input.setText("");
                    // setError(null) removes any error icon and message left by earlier
                    // validation.
                    input.setError(null);
                }
            }
        }
    }
}
