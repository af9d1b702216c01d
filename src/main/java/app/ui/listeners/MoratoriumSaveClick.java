/*
 * Validates the repayment holiday period, then writes it with the two spinner positions to
 * table_loan_moratorium_period for the activity's loan name and closes the activity. The keyboard
 * is hidden and any previous error is cleared before validation. An unparsable period leaves the
 * activity open with an error on the field.
 */
package app.ui.listeners;

import app.util.AmountParser;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.rennorix.compoundinterestcalculator.ui.LoanMoratoriumPeriodActivity;

public final class MoratoriumSaveClick implements View.OnClickListener {

    private final LoanMoratoriumPeriodActivity activity;

    public MoratoriumSaveClick(LoanMoratoriumPeriodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Save form values
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.periodInput.getWindowToken(), 0);
        activity.periodInput.setError(null);
        boolean isValid = true;
        String periodStr = activity.periodInput.getText().toString();
        // A blank period is saved as 0, so clearing the field is accepted rather than rejected.
        periodStr = periodStr.isEmpty() ? "0" : periodStr;
        int moratoriumPeriod = AmountParser.parseInteger(periodStr);
        if (moratoriumPeriod == -1) {
            activity.periodInput.setError("Enter Repayment Holiday Period");
            isValid = false;
        }
        if (isValid) {
            // Spinner indexes are stored rather than their labels, so reordering the spinner items
            // changes the meaning of saved rows.
            int moratoriumPeriodType = activity.termTypeSpinner.getSelectedItemPosition();
            int moratoriumPeriodInterest = activity.interestPaidSpinner.getSelectedItemPosition();
            String loanNameStr = activity.loanName;
            SQLiteDatabase db = activity.repository.getWritableDatabase();
            ContentValues updateValues = new ContentValues();
            updateValues.put("loan_moratorium_period", String.valueOf(moratoriumPeriod));
            updateValues.put("loan_moratorium_period_type", String.valueOf(moratoriumPeriodType));
            updateValues.put("loan_moratorium_interest_paid", String.valueOf(moratoriumPeriodInterest));
            // Updates only an existing row whose loan_name matches. If there is none, nothing is
            // written and the activity still finishes.
            db.update("table_loan_moratorium_period", updateValues,
                  "loan_name = ?", new String[]{loanNameStr});
            db.close();
            activity.finish();
        }
    }
}
