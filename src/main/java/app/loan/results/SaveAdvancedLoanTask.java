package app.loan.results;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.widget.Toast;

import app.loan.db.LoanDatabase;
import app.loan.model.RandomExtraRepayment;
import app.loan.model.RegularExtraRepayment;
import app.loan.model.RandomOffsetDeposit;
import app.loan.model.RegularMiscExpense;
import app.loan.model.RegularOffsetDeposit;
import app.loan.model.LoanSettings;
import app.loan.model.InterestRateChange;
import app.loan.model.Loan;
import app.loan.model.LoanAdvancedRecord;
import app.loan.model.Moratorium;
import app.loan.model.MiscExpenseEntry;

import com.rennorix.compoundinterestcalculator.ui.LoanAdvancedActivity;

import java.util.ArrayList;

/**
 * Saves an advanced loan under loanName and copies every schedule stored under originalName to it.
 * That covers regular and random extra repayments, interest rate changes, regular and random
 * offset deposits, the moratorium, regular and random misc expenses, and settings. The rows read
 * for originalName are never changed.
 */
public final class SaveAdvancedLoanTask extends AsyncTask<LoanAdvancedRecord, Void, Void> {

    public LoanAdvancedActivity activity;
    public LoanDatabase database;
    public String loanName; // name of the saved loan
    public String originalName; // name of the loan whose data is copied


    /**
     * The context must be a LoanAdvancedActivity, or the cast throws; onPostExecute calls back
     * into it on the UI thread.
     */
    public SaveAdvancedLoanTask(Context context, LoanDatabase db, String loanName, String oldName) {

        activity = (LoanAdvancedActivity) context;
        database = db;
        this.loanName = loanName;
        originalName = oldName;
    }

    /**
     * Only records[0] is used, so calling execute with no record throws before anything is
     * written. The main loan row is inserted first, then each table is copied in turn.
     */
    @Override
    public final Void doInBackground(LoanAdvancedRecord... records) {

        Loan loan;

        // insert the main loan data
        loan = new Loan();
        loan.name = loanName;
        // Type "A" marks an advanced loan. Basic loans are saved as "B", and LoadLoansTask lists
        // only "B".
        loan.type = "A";
        loan.calculationType = 0;
        loan.amount = records[0].amount;
        loan.interestRate = records[0].interestRate;
        loan.term = records[0].term;
        // Stored as the text of the int, e.g. 2 becomes "2", the same way SaveLoanTask stores it.
        loan.termType = String.valueOf(records[0].termType);
        loan.startDate = records[0].startDate;
        loan.endDate = records[0].endDate;
        loan.emiAmount = records[0].monthlyRepayment;
        loan.repaymentFrequency = records[0].frequency;
        database.insertLoan(loan);

        // get the saved regular extra repayments
        ArrayList<RegularExtraRepayment> currentRegularPayments;
        ArrayList<RegularExtraRepayment> newRegularPayments;
        currentRegularPayments = database.getExtraRepaymentsRegular(originalName);

        // create new array and set modified loan name (old name -> new name) to each item
        newRegularPayments = new ArrayList<>();
        for (RegularExtraRepayment extraRegularRecord : currentRegularPayments) {
            RegularExtraRepayment newExtraRegularRecord = new RegularExtraRepayment();
            newExtraRegularRecord.loanName = loanName;
            newExtraRegularRecord.frequency = extraRegularRecord.frequency;
            newExtraRegularRecord.amount = extraRegularRecord.amount;
            newExtraRegularRecord.startMonth = extraRegularRecord.startMonth;
            newRegularPayments.add(newExtraRegularRecord);
        }

        // save the new extra repayments to table_loan_extra_repayments_regular
        LoanDatabase helper = database;
        // Every regular repayment is inserted as a new row; nothing already stored under loanName
        // is removed first. A failure stops only this table, and the remaining tables are still
        // copied.
        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            ContentValues values;
            for (RegularExtraRepayment extraRegularRecord : newRegularPayments) {
                values = new ContentValues();
                values.put("loan_name", extraRegularRecord.loanName);
                values.put("loan_extra_repayment_frequency", extraRegularRecord.frequency);
                // Amount and start month are stored as text.
                values.put("loan_extra_repayment_amount", extraRegularRecord.amount.toString());
                values.put("loan_extra_repayment_start_month", String.valueOf(extraRegularRecord.startMonth));
                db.insert("table_loan_extra_repayments_regular", null, values);
            }
            db.close();
        } catch (Exception e) {
            // errors are ignored
        }

        // get the saved random extra repayments
        ArrayList<RandomExtraRepayment> currentRandomPayments;
        currentRandomPayments = database.getExtraRepaymentsRandom(originalName);

        // create new array and set modified loan name (old name -> new name) to each item
        ArrayList<RandomExtraRepayment> newRandomPayments;
        newRandomPayments = new ArrayList<>();
        for (RandomExtraRepayment extraRandomRecord : currentRandomPayments) {
            RandomExtraRepayment newExtraRandomRecord = new RandomExtraRepayment();
            newExtraRandomRecord.loanName = loanName;
            newExtraRandomRecord.startMonth = extraRandomRecord.startMonth;
            newExtraRandomRecord.amount = extraRandomRecord.amount;
            newExtraRandomRecord.endMonth = extraRandomRecord.endMonth;
            newRandomPayments.add(newExtraRandomRecord);
        }

        // save the new random extra repayments
        database.replaceExtraRepaymentsRandom(loanName, newRandomPayments);

        // get the saved interest rate changes
        ArrayList<InterestRateChange> currentInterestRateChanges;
        ArrayList<InterestRateChange> newInterestRateChanges;
        currentInterestRateChanges = database.getInterestRateChanges(originalName);

        // create new array and set modified loan name (old name -> new name) to each item
        newInterestRateChanges = new ArrayList<>();
        for (InterestRateChange interestRateChangeRecord : currentInterestRateChanges) {
            InterestRateChange newInterestRateChangeRecord = new InterestRateChange();
            newInterestRateChangeRecord.loanName = loanName;
            newInterestRateChangeRecord.startMonth = interestRateChangeRecord.startMonth;
            newInterestRateChangeRecord.rate = interestRateChangeRecord.rate;
            newInterestRateChanges.add(newInterestRateChangeRecord);
        }

        // save the new interest rate changes
        database.replaceInterestRateChanges(loanName, newInterestRateChanges);

        // get the saved regular offset account deposits
        ArrayList<RegularOffsetDeposit> currentRegularDeposits;
        ArrayList<RegularOffsetDeposit> newRegularDeposits;
        currentRegularDeposits = database.getOffsetAccountRegular(originalName);

        // create new array and set modified loan name (old name -> new name) to each item
        newRegularDeposits = new ArrayList<>();
        for (RegularOffsetDeposit offsetAccountRegularRecord : currentRegularDeposits) {
            RegularOffsetDeposit newOffsetAccountRegularRecord = new RegularOffsetDeposit();
            newOffsetAccountRegularRecord.loanName = loanName;
            newOffsetAccountRegularRecord.frequency = offsetAccountRegularRecord.frequency;
            newOffsetAccountRegularRecord.amount = offsetAccountRegularRecord.amount;
            newOffsetAccountRegularRecord.startMonth = offsetAccountRegularRecord.startMonth;
            newRegularDeposits.add(newOffsetAccountRegularRecord);
        }

        // Regular offset deposits are written with the same insert-only pattern as the regular
        // repayments above.
        helper = database;

        try {
            SQLiteDatabase db = helper.getWritableDatabase();

            // save the new offset account deposits to table_loan_offset_account_regular
            ContentValues values;
            for (RegularOffsetDeposit offsetAccountRegularRecord : newRegularDeposits) {
                values = new ContentValues();
                values.put("loan_name", offsetAccountRegularRecord.loanName);
                values.put("loan_offset_account_deposit_frequency", offsetAccountRegularRecord.frequency);
                values.put("loan_offset_account_deposit_amount", offsetAccountRegularRecord.amount.toString());
                values.put("loan_offset_account_deposit_start_month", String.valueOf(offsetAccountRegularRecord.startMonth));
                db.insert("table_loan_offset_account_regular", null, values);
            }
            db.close();
        } catch (Exception e) {
            // errors are ignored
        }

        // get the saved random offset account deposits
        ArrayList<RandomOffsetDeposit> currentRandomDeposits;
        currentRandomDeposits = database.getOffsetAccountRandom(originalName);

        // create new array and set modified loan name (old name -> new name) to each item
        ArrayList<RandomOffsetDeposit> newRandomDeposits;
        newRandomDeposits = new ArrayList<>();
        for (RandomOffsetDeposit offsetAccountRandomRecord : currentRandomDeposits) {
            RandomOffsetDeposit newOffsetAccountRandomRecord = new RandomOffsetDeposit();
            newOffsetAccountRandomRecord.loanName = loanName;
            newOffsetAccountRandomRecord.startMonth = offsetAccountRandomRecord.startMonth;
            newOffsetAccountRandomRecord.amount = offsetAccountRandomRecord.amount;
            newOffsetAccountRandomRecord.endMonth = offsetAccountRandomRecord.endMonth;
            newRandomDeposits.add(newOffsetAccountRandomRecord);
        }

        // save the random offset account deposits
        database.replaceOffsetAccountRandom(loanName, newRandomDeposits);

        // get the saved moratorium value
        Moratorium currentMoratorium;
        // The moratorium is a single record, so one row is written for loanName rather than a
        // list.
        currentMoratorium = database.getMoratorium(originalName);

        // save the moratorium value to table_loan_moratorium_period
        // use writable database
        String moratorum_loan_name = loanName;
        int moratorum_value = currentMoratorium.period;
        int moratorum_type = currentMoratorium.periodType;
        int moratorum_interest_paid = currentMoratorium.interestPaid;
        helper = database;

        // Period, period type and interest paid are stored as text, e.g. a period of 6 becomes
        // "6".
        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("loan_name", moratorum_loan_name);
            values.put("loan_moratorium_period", String.valueOf(moratorum_value));
            values.put("loan_moratorium_period_type", String.valueOf(moratorum_type));
            values.put("loan_moratorium_interest_paid", String.valueOf(moratorum_interest_paid));
            db.insert("table_loan_moratorium_period", null, values);
            db.close();
        } catch (Exception e) {
            // errors are ignored
        }

        // get the saved regular misc expenses
        ArrayList<RegularMiscExpense> currentMiscPayments;
        ArrayList<RegularMiscExpense> newMiscPayments;
        currentMiscPayments = database.getMiscRegular(originalName);

        // create new array and set modified loan name (old name -> new name) to each item
        newMiscPayments = new ArrayList<>();
        for (RegularMiscExpense miscRegularRecord : currentMiscPayments) {
            RegularMiscExpense newMiscRegularRecord = new RegularMiscExpense();
            newMiscRegularRecord.loanName = loanName;
            newMiscRegularRecord.frequency = miscRegularRecord.frequency;
            newMiscRegularRecord.amount = miscRegularRecord.amount;
            newMiscRegularRecord.startMonth = miscRegularRecord.startMonth;
            newMiscPayments.add(newMiscRegularRecord);
        }

        // Regular misc expenses follow the same insert-only pattern; a failure here does not stop
        // the settings copy below.
        helper = database;

        try {
            SQLiteDatabase db = helper.getWritableDatabase();

            // save the new misc expenses to table_loan_misc_regular
            ContentValues values;
            for (RegularMiscExpense miscRegularRecord : newMiscPayments) {
                values = new ContentValues();
                values.put("loan_name", miscRegularRecord.loanName);
                values.put("misc_frequency", miscRegularRecord.frequency);
                values.put("misc_amount", miscRegularRecord.amount.toString());
                values.put("misc_start_month", String.valueOf(miscRegularRecord.startMonth));
                db.insert("table_loan_misc_regular", null, values);
            }
            db.close();
        } catch (Exception e) {
            // errors are ignored
        }

        // get the saved random misc expenses
        ArrayList<MiscExpenseEntry> currentMiscRandom;
        ArrayList<MiscExpenseEntry> newMiscRandom;
        currentMiscRandom = database.getMiscRandom(originalName);

        // create new array and set modified loan name (old name -> new name) to each item
        newMiscRandom = new ArrayList<>();
        for (MiscExpenseEntry miscExpenseRecord : currentMiscRandom) {
            MiscExpenseEntry newMiscExpenseRecord = new MiscExpenseEntry();
            newMiscExpenseRecord.loanName = loanName;
            newMiscExpenseRecord.startMonth = miscExpenseRecord.startMonth;
            newMiscExpenseRecord.amount = miscExpenseRecord.amount;
            newMiscExpenseRecord.endMonth = miscExpenseRecord.endMonth;
            newMiscRandom.add(newMiscExpenseRecord);
        }

        // save the random misc expenses
        database.replaceMiscRandom(loanName, newMiscRandom);

        // get the saved loan settings
        LoanSettings currentLoanSettings;
        // Only the two effect values are carried over from the source settings, each stored as
        // text.
        currentLoanSettings = database.getLoanSettings(originalName);

        // save the loan settings to table_loan_settings
        String loan_settings_name = loanName;
        int loan_settings_effect_of_extra_repayments = currentLoanSettings.effectOfExtraRepayments;
        int loan_settings_effect_of_interest_rate_changes = currentLoanSettings.effectOfInterestRateChanges;
        helper = database;

        // use writable database
        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("loan_name", loan_settings_name);
            values.put("effect_of_extra_repayments", String.valueOf(loan_settings_effect_of_extra_repayments));
            values.put("effect_of_interest_rate_changes", String.valueOf(loan_settings_effect_of_interest_rate_changes));
            db.insert("table_loan_settings", null, values);
            db.close();
        } catch (Exception e) {
            // errors are ignored
        }

        return null;
    }

    /**
     * Runs on the UI thread after every table has been written, so the reloaded list and report
     * include the new loan. It also points loanType at the new name, which UpdateAdvancedLoanTask
     * later shows in its message.
     */
    @Override
    public final void onPostExecute(Void result) {

        // reload the names of saved advanced loans
        activity.loadSavedLoans();

        // reload the report
        activity.loadReportForType();

        // set loan type to the saved loan name
        activity.loanType = loanName;

        // show a message to indicate that the data was saved
        String quotedLoanName = "\"" + loanName + "\"";
        // The name is wrapped in quotes, e.g. "Home" was saved successfully.
        String message = quotedLoanName + " was saved successfully.";
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
