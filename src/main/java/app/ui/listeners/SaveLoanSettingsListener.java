/*
 * Stores the two spinner choices of the loan settings screen for the current loan and then closes
 * the screen. Each choice is saved as its position index, turned into a string, in
 * table_loan_settings on the row whose loan_name equals the activity's loanName. The write goes
 * through a writable database from the activity's settings repository, and that database is closed
 * before the activity finishes.
 */
package app.ui.listeners;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import com.rennorix.compoundinterestcalculator.ui.LoanSettingsActivity;

public final class SaveLoanSettingsListener
implements View.OnClickListener {

    public final LoanSettingsActivity activity;

    public SaveLoanSettingsListener(
            final LoanSettingsActivity act) {
        this.activity = act;
    }

    @Override
    public final void onClick(final View view) {
        final LoanSettingsActivity actvity =
                activity;
        final int effectOfExtraRepayments =
                actvity.spinnerEffectOfExtraRepayments
                        .getSelectedItemPosition();
        final int effectOfInterestRateChanges =
                actvity.spinnerEffectOfInterestRateChanges
                        .getSelectedItemPosition();
        final String loanName = actvity.loanName;

        final SQLiteDatabase db
                = actvity.settingsRepository
                .getWritableDatabase();
        final ContentValues values =
                new ContentValues();

        // Values are stored as position strings such as "0" or "1", not as the spinner labels, so
        // reading them back depends on the spinner entries keeping their order.
        values.put("effect_of_extra_repayments",
                String.valueOf(effectOfExtraRepayments));
        values.put("effect_of_interest_rate_changes",
                String.valueOf(effectOfInterestRateChanges));

        // Update the settings of this loan
        final String whereClause = "loan_name = ?";
        final String[] whereArgs = { loanName };
        // update only changes rows that already exist. If no row has this loan name, nothing is
        // written and the returned row count is not checked.
        db.update("table_loan_settings", values,
                whereClause, whereArgs);
        db.close();

        actvity.finish();
    }
}
