/*
 * Checks the rows of the interest-rate-change table and, only when all checks pass, replaces the
 * loan's stored rate changes and closes the screen. Rates are checked first, then start months,
 * then months are checked for repeats. The first failure puts an error on that one field and stops
 * the save. Parsed values collect in the entries and extra lists of one HashManager.
 */
package app.ui.listeners;

import app.loan.model.InterestRateChange;
import app.util.AmountParser;
import callbacks.HashManager;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TableRow;

import com.rennorix.compoundinterestcalculator.ui.LoanInterestRateChangesActivity;

import java.math.BigDecimal;
import java.util.ArrayList;

public final class LoanRateChangesSaveListener implements View.OnClickListener {
    public final LoanInterestRateChangesActivity activity;

    public LoanRateChangesSaveListener(LoanInterestRateChangesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        LoanInterestRateChangesActivity activity = this.activity;
        activity.hideKeyboard();
        // The field lists are rebuilt on every click, so rows added or removed since the last
        // attempt are picked up.
        activity.rateInputs = new ArrayList();
        activity.startMonthInputs = new ArrayList();
        int childCount = activity.rateChangeInputTable.getChildCount();
        int valid = 1;
        // rowCount counts the children after the header rows and sets how many InterestRateChange
        // objects are built at the end.
        int rowCount = childCount - LoanInterestRateChangesActivity.headerLabels.length;
        // Rows after the header rows hold a rate field and a start month field
        for (int i = LoanInterestRateChangesActivity.headerLabels.length; i < childCount; ++i) {
            View child = activity.rateChangeInputTable.getChildAt(i);
            // A kept row must hold the rate EditText at index 0 and the start-month EditText at
            // index 1, or the casts throw.
            if (!(child instanceof TableRow)) continue;
            ViewGroup row = (TableRow) child;
            activity.rateInputs.add((EditText) row.getChildAt(0));
            activity.startMonthInputs.add((EditText) row.getChildAt(1));
        }
        HashManager values = new HashManager(7);
        for (EditText editText : activity.rateInputs) {
            String text = editText.getText().toString();
            BigDecimal rate;
            // A field that is empty or that parseAmount cannot read gets the error, and break
            // leaves later rate fields unchecked.
            if (text.isEmpty() || (rate = AmountParser.parseAmount(text)) == null) {
                editText.setError("Enter the Annual Interest Rate");
                valid = 0;
                break;
            }
            ((ArrayList) values.entries).add(rate);
        }
        if (valid != 0) {
            for (EditText editText : activity.startMonthInputs) {
                String text = editText.getText().toString();
                int month;
                // A result of -1 from parseInteger is taken as unreadable input.
                if (text.isEmpty() || (month = AmountParser.parseInteger(text)) == -1) {
                    editText.setError("Enter the Start Month");
                    valid = 0;
                    break;
                }
                // Zero parses but is rejected as a start month.
                if (month == 0) {
                    editText.setError("Start Month should not be zero");
                    valid = 0;
                    break;
                }
                ((ArrayList) values.extra).add(month);
            }
            // Returns before the repeat check, because a break above may leave the month list
            // shorter than the rate list.
            if (valid == 0) {
                return;
            }
            int rateCount = activity.rateInputs.size();
            // Each month is compared with every earlier one, and the later row gets the error: for
            // months 3, 12, 3 the third field is marked. The labelled break ends both loops at the
            // first repeat.
            duplicateCheck: for (int i = 0; i < rateCount; ++i) {
                int month = (Integer) ((ArrayList) values.extra).get(i);
                for (int j = 0; j < i; ++j) {
                    if (month != (Integer) ((ArrayList) values.extra).get(j)) continue;
                    activity.startMonthInputs.get(i).setError("Two different interest rates entered for the same month. Please check");
                    valid = 0;
                    break duplicateCheck;
                }
            }
        }
        if (valid == 0) {
            return;
        }
        ArrayList rates = (ArrayList) values.entries;
        ArrayList months = (ArrayList) values.extra;
        ArrayList<InterestRateChange> changes = new ArrayList<InterestRateChange>();
        for (int i = 0; i < rowCount; ++i) {
            InterestRateChange interestRateChange = new InterestRateChange();
            interestRateChange.loanName = activity.loanName;
            interestRateChange.rate = (BigDecimal) rates.get(i);
            interestRateChange.startMonth = (Integer) months.get(i);
            changes.add(interestRateChange);
        }
        // All stored changes under this loan name are replaced by the new list before finish
        // closes the screen.
        activity.repository.replaceInterestRateChanges(activity.loanName, changes);
        activity.finish();
    }
}
