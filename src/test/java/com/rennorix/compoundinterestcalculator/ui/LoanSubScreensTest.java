/*
 * Opens each of the advanced loan's sub-screens directly with an Intent naming the default loan,
 * fills its inputs and presses OK. It then checks the stored rows through a fresh LoanDatabase and
 * opens the screen again to see the same values loaded back. Regular inputs sit in lists indexed
 * by frequency, while random entries are table rows, the first added one at index 1. Every
 * controller a test builds is kept in opened and taken through pause, stop and destroy afterwards.
 * The refusal tests check that bad months keep the screen open and store nothing.
 */
package com.rennorix.compoundinterestcalculator.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import com.rennorix.compoundinterestcalculator.R;

import app.loan.db.LoanDatabase;
import app.loan.model.RandomExtraRepayment;
import app.loan.model.RegularExtraRepayment;
import app.loan.model.RandomOffsetDeposit;
import app.loan.model.RegularMiscExpense;
import app.loan.model.RegularOffsetDeposit;
import app.loan.model.InterestRateChange;
import app.loan.model.MiscExpenseEntry;

/** Each sub-screen opened as the advanced loan's buttons open it: an Intent with LOAN_NAME. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1024dp")
public class LoanSubScreensTest {
    /**
     * The loan name every screen is opened for and every database read uses.
     */
    private static final String LOAN = "Default_Advanced_Loan_468";

    private final List<ActivityController<?>> opened = new ArrayList<>();

    private <T extends Activity> T open(Class<T> type) {
        // The explicit intent carries LOAN_NAME, the same extra the advanced loan screen's buttons
        // supply.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("LOAN_NAME", LOAN);
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Live AppCompat screens would be recreated by later night-mode tests. */
    @After
    public void closeScreens() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
    }

    private static LoanDatabase db() {
        // A new LoanDatabase on the application context each call, so reads go to the stored data
        // and not to the screen's own helper.
        return new LoanDatabase(RuntimeEnvironment.getApplication());
    }

    /** Types the texts into the inputs of the table's row at index. */
    private static void type(TableLayout table, int index, String... texts) {
        TableRow row = (TableRow) table.getChildAt(index);
        // Fills the row's first children in order; it expects them to be EditTexts and the row to
        // have at least as many as there are texts.
        for (int i = 0; i < texts.length; i++) {
            ((EditText) row.getChildAt(i)).setText(texts[i]);
        }
    }

    /** The texts of the table's inputs in the row at index. */
    private static List<String> row(TableLayout table, int index, int inputs) {
        TableRow row = (TableRow) table.getChildAt(index);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < inputs; i++) {
            texts.add(((EditText) row.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    @Test
    public void extraRepaymentsAreSavedAndShownAgain() {
        LoanExtraRepaymentsActivity screen = open(LoanExtraRepaymentsActivity.class);
        // Regular index 2 is the quarterly entry, as the stored frequency below shows: 150 from
        // month 3.
        screen.regularAmountInputs.get(2).setText("150");
        screen.regularStartMonthInputs.get(2).setText("3");
        screen.findViewById(R.id.buttonAddRow).performClick();
        // One random extra of 500 running from month 2 to month 4.
        type(screen.randomInputTable, 1, "500", "2", "4");
        screen.findViewById(R.id.buttonOk).performClick();
        assertTrue(screen.isFinishing());

        RegularExtraRepayment quarterly = db().getExtraRepaymentsRegular(LOAN).get(2);
        assertEquals("Quarterly 150 3", quarterly.frequency + " " + quarterly.amount + " " + quarterly.startMonth);
        RandomExtraRepayment random = db().getExtraRepaymentsRandom(LOAN).get(0);
        assertEquals("500 2 4", random.amount + " " + random.startMonth + " " + random.endMonth);

        // Reopening builds a second controller, which loads the saved values into the same inputs.
        screen = open(LoanExtraRepaymentsActivity.class);
        assertEquals("150", screen.regularAmountInputs.get(2).getText().toString());
        assertEquals("3", screen.regularStartMonthInputs.get(2).getText().toString());
        assertEquals(List.of("500", "2", "4"), row(screen.randomInputTable, 1, 3));
    }

    @Test
    public void badMonthsAreRefusedAndTheScreenStays() {
        LoanExtraRepaymentsActivity screen = open(LoanExtraRepaymentsActivity.class);
        screen.findViewById(R.id.buttonAddRow).performClick();
        // An end month of 3 before a start month of 5 is refused. The error lands on the end-month
        // input, child 2 of the row.
        type(screen.randomInputTable, 1, "500", "5", "3");
        // A regular amount without a start month is refused too, and the error is set on that
        // start-month input.
        screen.regularAmountInputs.get(0).setText("100");
        screen.findViewById(R.id.buttonOk).performClick();
        assertFalse(screen.isFinishing());
        assertNotNull(((EditText) ((TableRow) screen.randomInputTable.getChildAt(1)).getChildAt(2)).getError());
        assertNotNull(screen.regularStartMonthInputs.get(0).getError());
        // Nothing is written when validation fails, and the screen does not finish.
        assertTrue(db().getExtraRepaymentsRandom(LOAN).isEmpty());
    }

    @Test
    public void offsetDepositsAreSavedAndShownAgain() {
        LoanOffsetAccountActivity screen = open(LoanOffsetAccountActivity.class);
        // Regular index 0 is monthly; a negative amount of -200 is accepted and stored as typed.
        screen.regularAmountInputs.get(0).setText("-200");
        screen.regularMonthInputs.get(0).setText("1");
        screen.findViewById(R.id.buttonAddRow).performClick();
        // A one-month deposit: 1,000 in month 6 only.
        type(screen.randomTable, 1, "1000", "6", "6");
        screen.findViewById(R.id.buttonOk).performClick();
        assertTrue(screen.isFinishing());

        RegularOffsetDeposit monthly = db().getOffsetAccountRegular(LOAN).get(0);
        assertEquals("Monthly -200 1", monthly.frequency + " " + monthly.amount + " " + monthly.startMonth);
        RandomOffsetDeposit random = db().getOffsetAccountRandom(LOAN).get(0);
        assertEquals("1000 6 6", random.amount + " " + random.startMonth + " " + random.endMonth);

        screen = open(LoanOffsetAccountActivity.class);
        assertEquals("-200", screen.regularAmountInputs.get(0).getText().toString());
        assertEquals(List.of("1000", "6", "6"), row(screen.randomTable, 1, 3));
    }

    @Test
    public void expensesAreSavedAndShownAgain() {
        LoanMiscExpensesActivity screen = open(LoanMiscExpensesActivity.class);
        // Regular index 5 is yearly: 80 from month 12.
        screen.regularAmountInputs.get(5).setText("80");
        screen.regularMonthInputs.get(5).setText("12");
        screen.findViewById(R.id.buttonAddRow).performClick();
        screen.findViewById(R.id.buttonAddRow).performClick();
        type(screen.randomTable, 1, "25", "1", "3");
        type(screen.randomTable, 2, "40", "7", "9");
        // the first added row is deleted again with its own Delete button
        ((TableRow) screen.randomTable.getChildAt(1)).getChildAt(3).performClick();
        screen.findViewById(R.id.buttonOk).performClick();
        assertTrue(screen.isFinishing());

        RegularMiscExpense yearly = db().getMiscRegular(LOAN).get(5);
        assertEquals("Yearly 80 12", yearly.frequency + " " + yearly.amount + " " + yearly.startMonth);
        List<MiscExpenseEntry> random = db().getMiscRandom(LOAN);
        assertEquals(1, random.size());
        assertEquals("40 7 9", random.get(0).amount + " " + random.get(0).startMonth + " " + random.get(0).endMonth);

        screen = open(LoanMiscExpensesActivity.class);
        assertEquals("80", screen.regularAmountInputs.get(5).getText().toString());
        assertEquals(List.of("40", "7", "9"), row(screen.randomTable, 1, 3));
    }

    @Test
    public void moratoriumIsSavedAndShownAgain() {
        LoanMoratoriumPeriodActivity screen = open(LoanMoratoriumPeriodActivity.class);
        screen.periodInput.setText("6");
        // Position 1 on both spinners, which must come back unchanged when the screen is reopened.
        screen.termTypeSpinner.setSelection(1);
        screen.interestPaidSpinner.setSelection(1);
        screen.findViewById(R.id.buttonOk).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(6, db().getMoratorium(LOAN).period);

        screen = open(LoanMoratoriumPeriodActivity.class);
        assertEquals("6", screen.periodInput.getText().toString());
        assertEquals(1, screen.termTypeSpinner.getSelectedItemPosition());
        assertEquals(1, screen.interestPaidSpinner.getSelectedItemPosition());
    }

    /** A rotation recreates the screen with the same intent, whose LOAN_NAME the first start removed. */
    @Test
    public void recreatedScreensKeepTheirLoan() {
        for (Class<? extends Activity> type : List.of(LoanExtraRepaymentsActivity.class, LoanInterestRateChangesActivity.class,
                LoanOffsetAccountActivity.class, LoanMiscExpensesActivity.class, LoanSettingsActivity.class)) {
            // Each screen is recreated at once, so it starts a second time from the same intent.
            open(type);
            opened.get(opened.size() - 1).recreate();
        }
        open(LoanMoratoriumPeriodActivity.class);
        // The moratorium screen is recreated and then used. Saving period 4 must land on LOAN,
        // which shows the recreated screen still has its loan.
        LoanMoratoriumPeriodActivity screen = (LoanMoratoriumPeriodActivity) opened.get(opened.size() - 1).recreate().get();
        screen.periodInput.setText("4");
        screen.findViewById(R.id.buttonOk).performClick();
        assertEquals(4, db().getMoratorium(LOAN).period);
    }

    @Test
    public void settingsAreSavedAndShownAgain() {
        LoanSettingsActivity screen = open(LoanSettingsActivity.class);
        // Effect-of-extra-repayments position 1 is stored as 1; the interest-rate-changes spinner
        // is left alone and stays at 0.
        screen.spinnerEffectOfExtraRepayments.setSelection(1);
        screen.findViewById(R.id.buttonOk).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(1, db().getLoanSettings(LOAN).effectOfExtraRepayments);

        screen = open(LoanSettingsActivity.class);
        assertEquals(1, ((Spinner) screen.findViewById(R.id.spinnerLoanSettingsEffectOfExtraRepayments)).getSelectedItemPosition());
        assertEquals(0, screen.spinnerEffectOfInterestRateChanges.getSelectedItemPosition());
    }

    @Test
    public void rateChangesAreSavedShownAgainAndADuplicateMonthIsRefused() {
        LoanInterestRateChangesActivity screen = open(LoanInterestRateChangesActivity.class);
        screen.findViewById(R.id.buttonAddRateChange).performClick();
        screen.findViewById(R.id.buttonAddRateChange).performClick();
        // Two rate changes both starting in month 13 clash. The second row's start-month input,
        // startMonthInputs index 1, takes the error, and the screen stays open.
        type(screen.rateChangeInputTable, 1, "7.5", "13");
        type(screen.rateChangeInputTable, 2, "8", "13");
        screen.findViewById(R.id.buttonOk).performClick();
        assertFalse(screen.isFinishing());
        assertNotNull(screen.startMonthInputs.get(1).getError());
        // Moving the second change to month 25 clears the clash, and OK then finishes the screen.
        type(screen.rateChangeInputTable, 2, "8", "25");
        screen.findViewById(R.id.buttonOk).performClick();
        assertTrue(screen.isFinishing());
        InterestRateChange second = db().getInterestRateChanges(LOAN).get(1);
        assertEquals("8 25", second.rate + " " + second.startMonth);

        screen = open(LoanInterestRateChangesActivity.class);
        // Row 1 holds 7.5 from month 13 and row 2 holds 8 from month 25, as typed before the save.
        assertEquals(List.of("7.5", "13"), row(screen.rateChangeInputTable, 1, 2));
        assertEquals(List.of("8", "25"), row(screen.rateChangeInputTable, 2, 2));
    }
}
