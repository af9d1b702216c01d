/*
 * Stores each loan and its schedule of adjustments in a local SQLite database. A master table
 * holds the loan terms, and nine side tables keyed by loan name hold regular and one-off extra
 * repayments, interest-rate changes, regular and one-off offset deposits, a moratorium, regular
 * and one-off misc expenses, and settings. Every value, numbers included, is written as text and
 * parsed back into BigDecimal, int or a date when read. Outside onCreate, the regular, moratorium
 * and settings tables are only changed in place by update, the one-off tables are wiped and
 * rewritten per loan, and the master table takes inserts, updates and deletes. onCreate builds the
 * schema and seeds one default loan whose regular, moratorium and settings rows the update methods
 * later change.
 */
package app.loan.db;

import app.loan.model.InterestRateChange;
import app.loan.model.RandomExtraRepayment;
import app.loan.model.RegularExtraRepayment;
import app.loan.model.Loan;
import app.loan.model.MiscExpenseEntry;
import app.loan.model.RegularMiscExpense;
import app.loan.model.Moratorium;
import app.loan.model.RandomOffsetDeposit;
import app.loan.model.RegularOffsetDeposit;
import app.loan.model.LoanSettings;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.math.BigDecimal;
import java.util.ArrayList;

import app.loan.constants.ExpenseNameRegistry;

import app.format.DateFormat;

/**
 * Each method gets its own handle through the helper; write methods close it when done, and the
 * helper opens a fresh one on the next call.
 */
public final class LoanDatabase extends SQLiteOpenHelper {
    /**
     * Names the database file db_loan_account at schema version 1 with the default cursor factory;
     * nothing is opened until the first getReadableDatabase or getWritableDatabase call, which
     * runs onCreate when the file does not yet exist.
     */
    public LoanDatabase(final Context context) {
        super(context, "db_loan_account", null, 1);
    }

    /**
     * Replaces the one-off offset deposits of loanName: all its existing rows are deleted first,
     * then one row is inserted per item, so an empty list leaves the loan with none. Amounts go in
     * as BigDecimal.toString text and months as decimal strings, matching how
     * getOffsetAccountRandom parses them back. Any exception is caught and dropped, so the caller
     * cannot tell whether the rewrite finished.
     */
    public final void replaceOffsetAccountRandom(final String loanName, final ArrayList<RandomOffsetDeposit> collection) {
        try {
            final SQLiteDatabase writableDatabase = this.getWritableDatabase();
            // The delete key is the loanName parameter, while each inserted row takes the item's
            // own loanName, so the new rows stand in for the old ones only when every item carries
            // that same name.
            writableDatabase.delete("table_loan_offset_account_random", "loan_name=?", new String[] { loanName });
            for (final RandomOffsetDeposit balanceEvent : collection) {
                final ContentValues values = new ContentValues();
                values.put("loan_name", balanceEvent.loanName);
                values.put("loan_offset_account_deposit_amount", balanceEvent.amount.toString());
                values.put("loan_offset_account_deposit_start_month", String.valueOf(balanceEvent.startMonth));
                values.put("loan_offset_account_deposit_end_month", String.valueOf(balanceEvent.endMonth));
                writableDatabase.insert("table_loan_offset_account_random", null, values);
            }
            writableDatabase.close();
        }
        catch (Exception ex) {}
    }

    /**
     * Same delete-then-insert rewrite as replaceOffsetAccountRandom, applied to the one-off misc
     * expenses of loanName, with the same text encoding that getMiscRandom reads back by column
     * position and the same discarded exceptions.
     */
    public final void replaceMiscRandom(final String loanName, final ArrayList<MiscExpenseEntry> collection) {
        try {
            final SQLiteDatabase writableDatabase = this.getWritableDatabase();
            writableDatabase.delete("table_loan_misc_random", "loan_name=?", new String[] { loanName });
            for (final MiscExpenseEntry miscExpense : collection) {
                final ContentValues values = new ContentValues();
                values.put("loan_name", miscExpense.loanName);
                values.put("misc_amount", miscExpense.amount.toString());
                values.put("misc_start_month", String.valueOf(miscExpense.startMonth));
                values.put("misc_end_month", String.valueOf(miscExpense.endMonth));
                writableDatabase.insert("table_loan_misc_random", null, values);
            }
            writableDatabase.close();
        }
        catch (Exception ex) {}
    }

    /**
     * Writes amount and start month onto the existing regular extra-repayment row that matches
     * each item's loanName and frequency. Because update never inserts, an item whose pair has no
     * row writes nothing, and two items with the same pair leave the later one's values. There is
     * no try block, so a database error reaches the caller.
     */
    public final void updateExtraRepaymentRegular(final ArrayList<RegularExtraRepayment> collection) {
        final SQLiteDatabase writableDatabase = this.getWritableDatabase();
        for (final RegularExtraRepayment extraRepaymentsRegular : collection) {
            final ContentValues values = new ContentValues();
            values.put("loan_extra_repayment_amount", extraRepaymentsRegular.amount.toString());
            values.put("loan_extra_repayment_start_month", String.valueOf(extraRepaymentsRegular.startMonth));
            // The frequency string is part of the match key, not a written column, so it has to
            // equal the stored value exactly, as in the seeded rows taken from
            // ExpenseNameRegistry.frequencies.
            writableDatabase.update("table_loan_extra_repayments_regular", values, "loan_name = ? and loan_extra_repayment_frequency = ?", new String[] { extraRepaymentsRegular.loanName, extraRepaymentsRegular.frequency });
        }
        writableDatabase.close();
    }

    /**
     * Overwrites every master column of the row whose loan_name equals loan.name. Since loan_name
     * is written back with that same value, the primary key never changes here and a loan cannot
     * be renamed through this method. With no matching row nothing changes, and exceptions, for
     * example a NullPointerException from toString on a null amount, are caught and ignored.
     */
    public final void updateLoan(final Loan loan) {
        try {
            final SQLiteDatabase writableDatabase = this.getWritableDatabase();
            final ContentValues values = new ContentValues();
            values.put("loan_name", loan.name);
            values.put("loan_type", loan.type);
            values.put("calculation_type", String.valueOf(loan.calculationType));
            values.put("loan_amount", loan.amount.toString());
            values.put("loan_annual_interest_rate", loan.interestRate.toString());
            values.put("loan_term_number", String.valueOf(loan.term));
            values.put("loan_term_type", loan.termType);
            // Dates pass through DateFormat.formatDate, and getLoan reads them back with
            // DateFormat.parseDate, so the two have to agree on the same text form.
            values.put("loan_start_date", DateFormat.formatDate(loan.startDate));
            values.put("loan_end_date", DateFormat.formatDate(loan.endDate));
            values.put("loan_emi_amount", loan.emiAmount.toString());
            values.put("repayment_frequency", String.valueOf(loan.repaymentFrequency));
            writableDatabase.update("table_loan_master", values, "loan_name = ?", new String[] { loan.name });
            writableDatabase.close();
        }
        catch (Exception ex) {}
    }

    /**
     * Rewrites the moratorium row keyed by loanName with its three fields as decimal text, which
     * getMoratorium parses back with Integer.parseInt; with no try block, errors propagate to the
     * caller.
     */
    public final void updateMoratorium(final Moratorium loanCounters) {
        final SQLiteDatabase writableDatabase = this.getWritableDatabase();
        final ContentValues values = new ContentValues();
        values.put("loan_moratorium_period", String.valueOf(loanCounters.period));
        values.put("loan_moratorium_period_type", String.valueOf(loanCounters.periodType));
        values.put("loan_moratorium_interest_paid", String.valueOf(loanCounters.interestPaid));
        writableDatabase.update("table_loan_moratorium_period", values, "loan_name = ?", new String[] { loanCounters.loanName });
        writableDatabase.close();
    }

    /**
     * Rewrites the two effect values of the settings row keyed by loanName as decimal strings that
     * getLoanSettings parses with Integer.parseInt; with no matching row the update changes
     * nothing.
     */
    public final void updateLoanSettings(final LoanSettings loanSettings) {
        final SQLiteDatabase writableDatabase = this.getWritableDatabase();
        final ContentValues values = new ContentValues();
        values.put("effect_of_extra_repayments", String.valueOf(loanSettings.effectOfExtraRepayments));
        values.put("effect_of_interest_rate_changes", String.valueOf(loanSettings.effectOfInterestRateChanges));
        writableDatabase.update("table_loan_settings", values, "loan_name = ?", new String[] { loanSettings.loanName });
        writableDatabase.close();
    }

    /**
     * Updates amount and start month of each existing regular misc row found by loan name and
     * frequency, in the same way updateExtraRepaymentRegular does for extra repayments, including
     * writing nothing for a pair that has no row.
     */
    public final void updateMiscRegular(final ArrayList<RegularMiscExpense> collection) {
        final SQLiteDatabase writableDatabase = this.getWritableDatabase();
        for (final RegularMiscExpense miscRegular : collection) {
            final ContentValues values = new ContentValues();
            values.put("misc_amount", miscRegular.amount.toString());
            values.put("misc_start_month", String.valueOf(miscRegular.startMonth));
            writableDatabase.update("table_loan_misc_regular", values, "loan_name = ? and misc_frequency = ?", new String[] { miscRegular.loanName, miscRegular.frequency });
        }
        writableDatabase.close();
    }

    /**
     * Same in-place update as updateExtraRepaymentRegular, for regular offset deposits matched on
     * loan name and deposit frequency.
     */
    public final void updateOffsetAccountRegular(final ArrayList<RegularOffsetDeposit> collection) {
        final SQLiteDatabase writableDatabase = this.getWritableDatabase();
        for (final RegularOffsetDeposit offsetAccountRegular : collection) {
            final ContentValues values = new ContentValues();
            values.put("loan_offset_account_deposit_amount", offsetAccountRegular.amount.toString());
            values.put("loan_offset_account_deposit_start_month", String.valueOf(offsetAccountRegular.startMonth));
            writableDatabase.update("table_loan_offset_account_regular", values, "loan_name = ? and loan_offset_account_deposit_frequency = ?", new String[] { offsetAccountRegular.loanName, offsetAccountRegular.frequency });
        }
        writableDatabase.close();
    }

    /**
     * Removes the master row whose loan_name equals the argument; rows under that name in the side
     * tables are not touched, and any exception is swallowed.
     */
    public final void deleteLoan(final String s) {
        try {
            final SQLiteDatabase writableDatabase = this.getWritableDatabase();
            writableDatabase.delete("table_loan_master", "loan_name=?", new String[] { s });
            writableDatabase.close();
        }
        catch (Exception ex) {}
    }

    /**
     * Collects loan_name from every master row, the seeded default loan included, in whatever
     * order SQLite returns them since the query has no ORDER BY. An empty table gives an empty
     * list, and an exception partway returns the names gathered so far.
     */
    public final ArrayList<String> getLoanNames() {
        final ArrayList<String> list = new ArrayList<String>();
        try {
            // The empty array supplies no bind arguments because the query has no placeholders.
            final Cursor rawQuery = this.getReadableDatabase().rawQuery("select loan_name from table_loan_master", new String[0]);
            if (rawQuery.moveToFirst()) {
                do {
                    list.add(rawQuery.getString(0));
                } while (rawQuery.moveToNext());
            }
            rawQuery.close();
        }
        catch (Exception ex) {}
        return list;
    }

    /**
     * Same as getLoanNames but keeps only rows whose loan_type equals the argument exactly, so the
     * seeded default loan appears only for "A".
     */
    public final ArrayList<String> getLoanNamesByType(final String s) {
        final ArrayList<String> list = new ArrayList<String>();
        try {
            final Cursor rawQuery = this.getReadableDatabase().rawQuery("select loan_name from table_loan_master where loan_type = ? ", new String[] { s });
            if (rawQuery.moveToFirst()) {
                do {
                    list.add(rawQuery.getString(0));
                } while (rawQuery.moveToNext());
            }
            rawQuery.close();
        }
        catch (Exception ex) {}
        return list;
    }

    /**
     * Loads the one-off extra repayments for a loan name, reading columns by position from select
     * *, so indexes 0 to 3 follow the column order in the CREATE TABLE for
     * table_loan_extra_repayments_random. No rows yields an empty list. Without a try block, an
     * unparsable amount or month throws to the caller.
     */
    public final ArrayList<RandomExtraRepayment> getExtraRepaymentsRandom(final String s) {
        final ArrayList<RandomExtraRepayment> list = new ArrayList<RandomExtraRepayment>();
        final Cursor rawQuery = this.getReadableDatabase().rawQuery("select * from table_loan_extra_repayments_random where loan_name = ? ", new String[] { s });
        if (rawQuery.moveToFirst()) {
            do {
                final RandomExtraRepayment extraRepayment = new RandomExtraRepayment();
                extraRepayment.loanName = rawQuery.getString(0);
                // new BigDecimal on the stored text restores the exact value written by toString;
                // for example "1500.50" comes back as 1500.50 with scale 2.
                extraRepayment.amount = new BigDecimal(rawQuery.getString(1));
                extraRepayment.startMonth = Integer.parseInt(rawQuery.getString(2));
                extraRepayment.endMonth = Integer.parseInt(rawQuery.getString(3));
                list.add(extraRepayment);
            } while (rawQuery.moveToNext());
        }
        rawQuery.close();
        return list;
    }

    /**
     * Loads the regular extra repayments for a loan, index 1 being the frequency and 2 the amount
     * per the table's column order; for the seeded default loan this yields one entry per
     * frequency.
     */
    public final ArrayList<RegularExtraRepayment> getExtraRepaymentsRegular(final String s) {
        final ArrayList<RegularExtraRepayment> list = new ArrayList<RegularExtraRepayment>();
        final Cursor rawQuery = this.getReadableDatabase().rawQuery("select * from table_loan_extra_repayments_regular where loan_name = ? ", new String[] { s });
        if (rawQuery.moveToFirst()) {
            do {
                final RegularExtraRepayment extraRepaymentsRegular = new RegularExtraRepayment();
                extraRepaymentsRegular.loanName = rawQuery.getString(0);
                extraRepaymentsRegular.frequency = rawQuery.getString(1);
                extraRepaymentsRegular.amount = new BigDecimal(rawQuery.getString(2));
                extraRepaymentsRegular.startMonth = Integer.parseInt(rawQuery.getString(3));
                list.add(extraRepaymentsRegular);
            } while (rawQuery.moveToNext());
        }
        rawQuery.close();
        return list;
    }

    /**
     * Loads the interest-rate changes for a loan in storage order; index 1 is the annual rate text
     * and index 2 the start month.
     */
    public final ArrayList<InterestRateChange> getInterestRateChanges(final String s) {
        final ArrayList<InterestRateChange> list = new ArrayList<InterestRateChange>();
        final Cursor rawQuery = this.getReadableDatabase().rawQuery("select * from table_loan_interest_rate_changes where loan_name = ? ", new String[] { s });
        if (rawQuery.moveToFirst()) {
            do {
                final InterestRateChange interestRateChange = new InterestRateChange();
                interestRateChange.loanName = rawQuery.getString(0);
                interestRateChange.rate = new BigDecimal(rawQuery.getString(1));
                interestRateChange.startMonth = Integer.parseInt(rawQuery.getString(2));
                list.add(interestRateChange);
            } while (rawQuery.moveToNext());
        }
        rawQuery.close();
        return list;
    }

    /**
     * Reads the master row for the name into a new Loan, mapping the eleven columns by position.
     * If no row matches, moveToFirst returns false, the first getString throws, the catch swallows
     * it, and the caller gets a Loan holding only its default field values. A parse failure
     * partway leaves the fields read before it filled.
     */
    public final Loan getLoan(final String s) {
        final Loan loan = new Loan();
        try {
            final Cursor rawQuery = this.getReadableDatabase().rawQuery("select * from table_loan_master where loan_name = ? ", new String[] { s });
            rawQuery.moveToFirst();
            loan.name = rawQuery.getString(0);
            loan.type = rawQuery.getString(1);
            // calculation_type, loan_term_number and repayment_frequency are stored as text and
            // parsed to int, so a non-numeric value stops the read at that column.
            loan.calculationType = Integer.parseInt(rawQuery.getString(2));
            loan.amount = new BigDecimal(rawQuery.getString(3));
            loan.interestRate = new BigDecimal(rawQuery.getString(4));
            loan.term = Integer.parseInt(rawQuery.getString(5));
            loan.termType = rawQuery.getString(6);
            loan.startDate = DateFormat.parseDate(rawQuery.getString(7));
            loan.endDate = DateFormat.parseDate(rawQuery.getString(8));
            loan.emiAmount = new BigDecimal(rawQuery.getString(9));
            loan.repaymentFrequency = Integer.parseInt(rawQuery.getString(10));
            rawQuery.close();
        }
        catch (Exception ex) {}
        return loan;
    }

    /**
     * Runs when the database file is first created and again from onUpgrade. It creates all ten
     * tables with TEXT columns, then seeds the default loan.
     */
    @Override
    public final void onCreate(final SQLiteDatabase sqLiteDatabase) {
        // Only this table has a key: loan_name is PRIMARY KEY NOT NULL, so a second row with the
        // same name is refused, while the side tables accept duplicate rows.
        sqLiteDatabase.execSQL("CREATE TABLE table_loan_master(loan_name TEXT PRIMARY KEY NOT NULL, loan_type TEXT, calculation_type TEXT, loan_amount TEXT, loan_annual_interest_rate TEXT, loan_term_number TEXT, loan_term_type TEXT, loan_start_date TEXT, loan_end_date TEXT, loan_emi_amount TEXT, repayment_frequency TEXT )");
        sqLiteDatabase.execSQL("CREATE TABLE table_loan_extra_repayments_regular(loan_name TEXT, loan_extra_repayment_frequency TEXT, loan_extra_repayment_amount TEXT, loan_extra_repayment_start_month TEXT)");
        sqLiteDatabase.execSQL("CREATE TABLE table_loan_extra_repayments_random(loan_name TEXT, loan_extra_repayment_amount TEXT, loan_extra_repayment_start_month TEXT, loan_extra_repayment_end_month TEXT)");
        sqLiteDatabase.execSQL("CREATE TABLE table_loan_interest_rate_changes(loan_name TEXT, loan_annual_interest_rate TEXT, loan_interest_rate_start_month TEXT)");
        sqLiteDatabase.execSQL("CREATE TABLE table_loan_offset_account_regular(loan_name TEXT, loan_offset_account_deposit_frequency TEXT, loan_offset_account_deposit_amount TEXT, loan_offset_account_deposit_start_month TEXT)");
        sqLiteDatabase.execSQL("CREATE TABLE table_loan_offset_account_random(loan_name TEXT, loan_offset_account_deposit_amount TEXT, loan_offset_account_deposit_start_month TEXT, loan_offset_account_deposit_end_month TEXT)");
        sqLiteDatabase.execSQL("CREATE TABLE table_loan_moratorium_period(loan_name TEXT, loan_moratorium_period TEXT, loan_moratorium_period_type TEXT, loan_moratorium_interest_paid TEXT)");
        sqLiteDatabase.execSQL("CREATE TABLE table_loan_misc_regular(loan_name TEXT, misc_frequency TEXT, misc_amount TEXT, misc_start_month TEXT)");
        sqLiteDatabase.execSQL("CREATE TABLE table_loan_misc_random(loan_name TEXT, misc_amount TEXT, misc_start_month TEXT, misc_end_month TEXT)");
        sqLiteDatabase.execSQL("CREATE TABLE table_loan_settings(loan_name TEXT, effect_of_extra_repayments TEXT, effect_of_interest_rate_changes TEXT)");
        // Seed a default loan with zeroed values and one row per frequency in each regular table
        final ContentValues values = new ContentValues();
        // The default master row stores BigDecimal.ZERO as text for the amount, rate and EMI, and
        // "0" for the term.
        values.put("loan_name", "Default_Advanced_Loan_468");
        values.put("loan_type", "A");
        values.put("calculation_type", String.valueOf(0));
        values.put("loan_amount", BigDecimal.ZERO.toString());
        values.put("loan_annual_interest_rate", BigDecimal.ZERO.toString());
        values.put("loan_term_number", "0");
        values.put("loan_term_type", "Y");
        values.put("loan_start_date", "");
        values.put("loan_end_date", "");
        values.put("loan_emi_amount", BigDecimal.ZERO.toString());
        values.put("repayment_frequency", String.valueOf(2));
        sqLiteDatabase.insert("table_loan_master", null, values);
        // The loop runs from 1 to the array length and indexes with i - 1, so each entry of
        // ExpenseNameRegistry.frequencies gets exactly one row. With three entries, for example,
        // this table gets three zeroed rows for the default loan, which
        // updateExtraRepaymentRegular later matches by frequency.
        for (int i = 1; i <= ExpenseNameRegistry.frequencies.length; ++i) {
            final ContentValues values2 = new ContentValues();
            values2.put("loan_name", "Default_Advanced_Loan_468");
            values2.put("loan_extra_repayment_frequency", ExpenseNameRegistry.frequencies[i - 1]);
            values2.put("loan_extra_repayment_amount", BigDecimal.ZERO.toString());
            values2.put("loan_extra_repayment_start_month", "0");
            sqLiteDatabase.insert("table_loan_extra_repayments_regular", null, values2);
        }
        // Same per-frequency seeding for the regular offset deposits, giving the rows
        // updateOffsetAccountRegular changes.
        for (int j = 1; j <= ExpenseNameRegistry.frequencies.length; ++j) {
            final ContentValues values3 = new ContentValues();
            values3.put("loan_name", "Default_Advanced_Loan_468");
            values3.put("loan_offset_account_deposit_frequency", ExpenseNameRegistry.frequencies[j - 1]);
            values3.put("loan_offset_account_deposit_amount", BigDecimal.ZERO.toString());
            values3.put("loan_offset_account_deposit_start_month", "0");
            sqLiteDatabase.insert("table_loan_offset_account_regular", null, values3);
        }
        // Exactly one moratorium row with every value "0", so getMoratorium finds a row to parse
        // for the default loan.
        final ContentValues values4 = new ContentValues();
        values4.put("loan_name", "Default_Advanced_Loan_468");
        values4.put("loan_moratorium_period", "0");
        values4.put("loan_moratorium_period_type", "0");
        values4.put("loan_moratorium_interest_paid", "0");
        sqLiteDatabase.insert("table_loan_moratorium_period", null, values4);
        // One regular misc row per frequency, the rows updateMiscRegular matches later.
        for (int k = 1; k <= ExpenseNameRegistry.frequencies.length; ++k) {
            final ContentValues values5 = new ContentValues();
            values5.put("loan_name", "Default_Advanced_Loan_468");
            values5.put("misc_frequency", ExpenseNameRegistry.frequencies[k - 1]);
            values5.put("misc_amount", BigDecimal.ZERO.toString());
            values5.put("misc_start_month", "0");
            sqLiteDatabase.insert("table_loan_misc_regular", null, values5);
        }
        // One settings row with both effects "0", read by getLoanSettings and changed by
        // updateLoanSettings.
        final ContentValues values6 = new ContentValues();
        values6.put("loan_name", "Default_Advanced_Loan_468");
        values6.put("effect_of_extra_repayments", "0");
        values6.put("effect_of_interest_rate_changes", "0");
        sqLiteDatabase.insert("table_loan_settings", null, values6);
    }

    /**
     * SQLiteOpenHelper calls this when the constructor's version is higher than the stored one. It
     * drops all ten tables, discarding every saved loan, and rebuilds the schema and default loan
     * through onCreate.
     */
    @Override
    public final void onUpgrade(final SQLiteDatabase sqLiteDatabase, final int oldVersion, final int newVersion) {
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS table_loan_master");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS table_loan_extra_repayments_regular");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS table_loan_extra_repayments_random");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS table_loan_interest_rate_changes");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS table_loan_offset_account_regular");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS table_loan_offset_account_random");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS table_loan_moratorium_period");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS table_loan_misc_regular");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS table_loan_misc_random");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS table_loan_settings");
        // onCreate runs on the same handle after the drops, so the new tables start with only the
        // seeded rows.
        this.onCreate(sqLiteDatabase);
    }

    /**
     * Loads the one-off misc expenses for a loan by column position: name, amount, start month,
     * end month, as replaceMiscRandom writes them.
     */
    public final ArrayList<MiscExpenseEntry> getMiscRandom(final String s) {
        final ArrayList<MiscExpenseEntry> list = new ArrayList<MiscExpenseEntry>();
        final Cursor rawQuery = this.getReadableDatabase().rawQuery("select * from table_loan_misc_random where loan_name = ? ", new String[] { s });
        if (rawQuery.moveToFirst()) {
            do {
                final MiscExpenseEntry miscExpense = new MiscExpenseEntry();
                miscExpense.loanName = rawQuery.getString(0);
                miscExpense.amount = new BigDecimal(rawQuery.getString(1));
                miscExpense.startMonth = Integer.parseInt(rawQuery.getString(2));
                miscExpense.endMonth = Integer.parseInt(rawQuery.getString(3));
                list.add(miscExpense);
            } while (rawQuery.moveToNext());
        }
        rawQuery.close();
        return list;
    }

    /**
     * Loads the regular misc expenses for a loan, one per stored frequency row, with index 1 the
     * frequency that updateMiscRegular matches on.
     */
    public final ArrayList<RegularMiscExpense> getMiscRegular(final String s) {
        final ArrayList<RegularMiscExpense> list = new ArrayList<RegularMiscExpense>();
        final Cursor rawQuery = this.getReadableDatabase().rawQuery("select * from table_loan_misc_regular where loan_name = ? ", new String[] { s });
        if (rawQuery.moveToFirst()) {
            do {
                final RegularMiscExpense miscRegular = new RegularMiscExpense();
                miscRegular.loanName = rawQuery.getString(0);
                miscRegular.frequency = rawQuery.getString(1);
                miscRegular.amount = new BigDecimal(rawQuery.getString(2));
                miscRegular.startMonth = Integer.parseInt(rawQuery.getString(3));
                list.add(miscRegular);
            } while (rawQuery.moveToNext());
        }
        rawQuery.close();
        return list;
    }

    /**
     * Reads the first moratorium row for the name. With no matching row the cursor is empty, so
     * getString throws straight to the caller, since there is no try block. When several rows
     * share the name, only the first is used.
     */
    public final Moratorium getMoratorium(final String s) {
        final Cursor rawQuery = this.getReadableDatabase().rawQuery("select * from table_loan_moratorium_period where loan_name = ? ", new String[] { s });
        rawQuery.moveToFirst();
        final Moratorium loanCounters = new Moratorium();
        loanCounters.loanName = rawQuery.getString(0);
        loanCounters.period = Integer.parseInt(rawQuery.getString(1));
        loanCounters.periodType = Integer.parseInt(rawQuery.getString(2));
        loanCounters.interestPaid = Integer.parseInt(rawQuery.getString(3));
        rawQuery.close();
        return loanCounters;
    }

    /**
     * Loads one-off offset deposits by column position, in the same column order that
     * replaceOffsetAccountRandom writes.
     */
    public final ArrayList<RandomOffsetDeposit> getOffsetAccountRandom(final String s) {
        final ArrayList<RandomOffsetDeposit> list = new ArrayList<RandomOffsetDeposit>();
        final Cursor rawQuery = this.getReadableDatabase().rawQuery("select * from table_loan_offset_account_random where loan_name = ? ", new String[] { s });
        if (rawQuery.moveToFirst()) {
            do {
                final RandomOffsetDeposit balanceEvent = new RandomOffsetDeposit();
                balanceEvent.loanName = rawQuery.getString(0);
                balanceEvent.amount = new BigDecimal(rawQuery.getString(1));
                balanceEvent.startMonth = Integer.parseInt(rawQuery.getString(2));
                balanceEvent.endMonth = Integer.parseInt(rawQuery.getString(3));
                list.add(balanceEvent);
            } while (rawQuery.moveToNext());
        }
        rawQuery.close();
        return list;
    }

    /**
     * Loads regular offset deposits, index 1 being the deposit frequency that
     * updateOffsetAccountRegular matches on.
     */
    public final ArrayList<RegularOffsetDeposit> getOffsetAccountRegular(final String s) {
        final ArrayList<RegularOffsetDeposit> list = new ArrayList<RegularOffsetDeposit>();
        final Cursor rawQuery = this.getReadableDatabase().rawQuery("select * from table_loan_offset_account_regular where loan_name = ? ", new String[] { s });
        if (rawQuery.moveToFirst()) {
            do {
                final RegularOffsetDeposit offsetAccountRegular = new RegularOffsetDeposit();
                offsetAccountRegular.loanName = rawQuery.getString(0);
                offsetAccountRegular.frequency = rawQuery.getString(1);
                offsetAccountRegular.amount = new BigDecimal(rawQuery.getString(2));
                offsetAccountRegular.startMonth = Integer.parseInt(rawQuery.getString(3));
                list.add(offsetAccountRegular);
            } while (rawQuery.moveToNext());
        }
        rawQuery.close();
        return list;
    }

    /**
     * Reads the first settings row for the name into LoanSettings; as with getMoratorium, a name
     * with no row throws to the caller.
     */
    public final LoanSettings getLoanSettings(final String s) {
        final Cursor rawQuery = this.getReadableDatabase().rawQuery("select * from table_loan_settings where loan_name = ? ", new String[] { s });
        rawQuery.moveToFirst();
        final LoanSettings loanSettings = new LoanSettings();
        loanSettings.loanName = rawQuery.getString(0);
        loanSettings.effectOfExtraRepayments = Integer.parseInt(rawQuery.getString(1));
        loanSettings.effectOfInterestRateChanges = Integer.parseInt(rawQuery.getString(2));
        rawQuery.close();
        return loanSettings;
    }

    /**
     * Delete-then-insert rewrite of the one-off extra repayments for loanName, with exceptions
     * swallowed; getExtraRepaymentsRandom reads the rows back in the same column order.
     */
    public final void replaceExtraRepaymentsRandom(final String loanName, final ArrayList<RandomExtraRepayment> collection) {
        try {
            final SQLiteDatabase writableDatabase = this.getWritableDatabase();
            writableDatabase.delete("table_loan_extra_repayments_random", "loan_name=?", new String[] { loanName });
            for (final RandomExtraRepayment extraRepayment : collection) {
                final ContentValues values = new ContentValues();
                values.put("loan_name", extraRepayment.loanName);
                values.put("loan_extra_repayment_amount", extraRepayment.amount.toString());
                values.put("loan_extra_repayment_start_month", String.valueOf(extraRepayment.startMonth));
                values.put("loan_extra_repayment_end_month", String.valueOf(extraRepayment.endMonth));
                writableDatabase.insert("table_loan_extra_repayments_random", null, values);
            }
            writableDatabase.close();
        }
        catch (Exception ex) {}
    }

    /**
     * Delete-then-insert rewrite of the interest-rate changes for loanName. Unlike the other
     * replace methods it has no try block, so an error, such as a null rate, reaches the caller,
     * possibly after the old rows are already deleted.
     */
    public final void replaceInterestRateChanges(final String loanName, final ArrayList<InterestRateChange> collection) {
        final SQLiteDatabase writableDatabase = this.getWritableDatabase();
        writableDatabase.delete("table_loan_interest_rate_changes", "loan_name=?", new String[] { loanName });
        for (final InterestRateChange interestRateChange : collection) {
            final ContentValues values = new ContentValues();
            values.put("loan_name", interestRateChange.loanName);
            values.put("loan_annual_interest_rate", interestRateChange.rate.toString());
            values.put("loan_interest_rate_start_month", String.valueOf(interestRateChange.startMonth));
            writableDatabase.insert("table_loan_interest_rate_changes", null, values);
        }
        writableDatabase.close();
    }

    /**
     * Inserts a new master row with the same eleven columns as updateLoan. SQLiteDatabase.insert
     * reports a constraint failure by returning -1 rather than throwing, so inserting a name that
     * already exists leaves the old row as it was and gives the caller no sign.
     */
    public final void insertLoan(final Loan loan) {
        try {
            final SQLiteDatabase writableDatabase = this.getWritableDatabase();
            final ContentValues values = new ContentValues();
            values.put("loan_name", loan.name);
            values.put("loan_type", loan.type);
            values.put("calculation_type", String.valueOf(loan.calculationType));
            values.put("loan_amount", loan.amount.toString());
            values.put("loan_annual_interest_rate", loan.interestRate.toString());
            values.put("loan_term_number", String.valueOf(loan.term));
            values.put("loan_term_type", loan.termType);
            values.put("loan_start_date", DateFormat.formatDate(loan.startDate));
            values.put("loan_end_date", DateFormat.formatDate(loan.endDate));
            values.put("loan_emi_amount", loan.emiAmount.toString());
            values.put("repayment_frequency", String.valueOf(loan.repaymentFrequency));
            writableDatabase.insert("table_loan_master", null, values);
            writableDatabase.close();
        }
        catch (Exception ex) {}
    }
}
