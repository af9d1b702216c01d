/*
 * Drives the advanced loan screen under Robolectric, always opened through the home menu so it
 * gets the intent MainActivity builds. Extras such as a lump-sum repayment or a moratorium are set
 * up in one of two ways before calculating. They either go through the extra-repayments screen or
 * are written straight to the loan's rows through activity.dbHelper. Background tasks run inline
 * and the main looper is idled after each action, so results, report tables, charts, shared files
 * and the saved list are complete when asserted. Until a loan is saved its extras are stored under
 * the default name, and saving moves them to the new name.
 */
package com.rennorix.compoundinterestcalculator.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.rennorix.compoundinterestcalculator.R;

import app.format.DateFormat;
import app.loan.model.RandomExtraRepayment;
import app.loan.model.Moratorium;
import app.loan.results.LoanResetTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1024dp")
public class LoanAdvancedActivityTest {
    /**
     * The name the screen works under until a loan is saved or opened; extras set up before saving
     * are stored under it.
     */
    private static final String DEFAULT = "Default_Advanced_Loan_468";

    @Before
    public void runTasksInline() {
        MainActivity.interstitialAd = null;
        // Runs each AsyncTask's work at once on the calling thread; the results it posts to the
        // main looper appear after idle().
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void resetTasks() {
        // Drops the executor override so that later test classes get the default AsyncTask
        // behaviour.
        ShadowPausedAsyncTask.reset();
    }

    private static void idle() {
        // Runs everything queued on the main looper, including what the inline tasks posted back.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen as the home menu's "Advanced Loan Calculator" row starts it. */
    private static LoanAdvancedActivity open() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        RecyclerView menu = main.menuRecyclerView;
        for (int i = 0; i < menu.getChildCount(); i++) {
            if ("Advanced Loan Calculator".equals(menu.getChildAt(i).getTag())) {
                menu.getChildAt(i).performClick();
            }
        }
        // The click must have started this screen, or the test stops here before building it.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(LoanAdvancedActivity.class.getName(), started.getComponent().getClassName());
        LoanAdvancedActivity activity = Robolectric.buildActivity(LoanAdvancedActivity.class, started).setup().get();
        idle();
        return activity;
    }

    private static void calculate(LoanAdvancedActivity activity, String amount, String rate, String term) {
        // The term unit is whatever termTypeSpinner holds. Left at its first position the term is
        // read as years, as the 8,884.88 EMI of the one-year tests shows.
        activity.amountInput.setText(amount);
        activity.rateInput.setText(rate);
        activity.termInput.setText(term);
        activity.calculateButton.performClick();
        idle();
    }

    private static String result(LoanAdvancedActivity activity, int id) {
        return ((TextView) activity.resultsLayout.findViewById(id)).getText().toString();
    }

    private static void addLumpSum(LoanAdvancedActivity activity, String name) {
        // A single 20,000 extra payment in month 1 only, with start and end month both 1. It is
        // written straight to the database under the given name, replacing any random extras
        // stored there.
        RandomExtraRepayment extra = new RandomExtraRepayment();
        extra.loanName = name;
        extra.amount = new BigDecimal("20000");
        extra.startMonth = 1;
        extra.endMonth = 1;
        ArrayList<RandomExtraRepayment> extras = new ArrayList<>();
        extras.add(extra);
        activity.dbHelper.replaceExtraRepaymentsRandom(name, extras);
    }

    @Test
    public void opensFromHomeMenuWithTodayAndSavedList() {
        LoanAdvancedActivity activity = open();
        // The start date button defaults to today, formatted by DateFormat.formatDate.
        assertEquals(DateFormat.formatDate(new Date()), activity.startDateButton.getText().toString());
        assertEquals("Saved Loans", ((TextView) activity.recyclerView.getChildAt(0).findViewById(R.id.textListHeader)).getText().toString());

        activity.startDateButton.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calls the picker's own date-set listener. Month index 0 is January because DatePicker
        // months count from zero.
        shadowOf(picker).getOnDateSetListenerCallback().onDateSet(picker.getDatePicker(), 2024, 0, 15);
        assertEquals("15-Jan-2024", activity.startDateButton.getText().toString());
    }

    @Test
    public void calculatesWithoutExtrasThenTablesAndCharts() {
        LoanAdvancedActivity activity = open();
        calculate(activity, "100000", "12", "1");
        assertEquals("8,884.88", result(activity, R.id.textMonthlyRepaymentEMI));
        // Even with no extras the results show the term-reduced label, and Calculate and the graph
        // spinner are enabled once results are in.
        assertEquals("Loan Term Reduced By", result(activity, R.id.textLoanTermReducedByString));
        assertTrue(activity.calculateButton.isEnabled());
        assertTrue(activity.graphTypeSpinner.isEnabled());

        // Report type 3 puts the payment table into the report layout.
        activity.reportTypeSpinner.setSelection(3);
        idle();
        assertSame(activity.paymentTable, activity.reportLayout.getChildAt(0));
        // monthly report 1: title, blank, two header rows, 12 payments, footer, blank
        assertEquals(18, activity.paymentTable.getChildCount());

        // Graph type 4 shows the extra chart block, titled for interest-rate changes.
        activity.graphTypeSpinner.setSelection(4);
        idle();
        assertSame(activity.extraChartLayout, activity.chartLayout.getChildAt(0));
        assertEquals("Interest Rate (%) Changes", ((TextView) activity.extraChartLayout.getChildAt(0)).getText().toString());
    }

    /** With no extras the schedule is the plain loan: no interest saved or added. */
    @Test
    public void noExtrasChangeNoInterest() {
        LoanAdvancedActivity activity = open();
        // 250,000 at 6.5% over 20 years with no extras; the interest-reduced figure must be
        // exactly zero.
        calculate(activity, "250000", "6.5", "20");
        assertEquals("0.00", result(activity, R.id.textInterestReducedBy));
    }

    @Test
    public void extraRepaymentShortensTheTerm() {
        LoanAdvancedActivity activity = open();
        // the lump sum goes in through the extra-repayments screen, as its button opens it
        activity.findViewById(R.id.buttonBankLoanExtraRepayments).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        ActivityController<LoanExtraRepaymentsActivity> screen = Robolectric.buildActivity(LoanExtraRepaymentsActivity.class, started).setup();
        LoanExtraRepaymentsActivity extras = screen.get();
        // Adds one input row, at index 1, and fills amount 20,000, start month 1 and end month 1.
        extras.findViewById(R.id.buttonAddRow).performClick();
        TableRow row = (TableRow) extras.randomInputTable.getChildAt(1);
        ((EditText) row.getChildAt(0)).setText("20000");
        ((EditText) row.getChildAt(1)).setText("1");
        ((EditText) row.getChildAt(2)).setText("1");
        extras.findViewById(R.id.buttonOk).performClick();
        assertTrue(extras.isFinishing());
        // OK only finishes the sub-screen; its lifecycle is completed here so that no live screen
        // outlasts the test.
        screen.pause().stop().destroy();
        // Month 1 adds 1,000 interest and takes the 8,884.88 EMI and the 20,000 extra, leaving
        // about 72,115.12. The unchanged EMI then clears that in 9 more months, so 10 payments
        // instead of 12 and the term is reduced by 2.
        calculate(activity, "100000", "12", "1");
        assertEquals("8,884.88", result(activity, R.id.textMonthlyRepaymentEMI));
        assertEquals("20,000.00", result(activity, R.id.textExtraRepaymentsPaid));
        assertEquals(10, activity.loanInput.periodsElapsed);
        assertEquals(2, activity.loanInput.termReducedBy);
        assertEquals("Interest Reduced by (Savings)", result(activity, R.id.textInterestReducedByString));
    }

    /** The original schedule's balances: one at each year's end and one at the last month. */
    @Test
    public void moratoriumKeepsThePartYearBalance() {
        LoanAdvancedActivity activity = open();
        Moratorium moratorium = activity.dbHelper.getMoratorium(DEFAULT);
        // Sets a 3-month moratorium on the default loan before the screen calculates.
        moratorium.period = 3;
        activity.dbHelper.updateMoratorium(moratorium);
        // Term unit 1 reads the 18 below as months. The plain schedule then has a year's end at
        // month 12 and its last month at 18.
        activity.termTypeSpinner.setSelection(1);
        calculate(activity, "100000", "12", "18");
        assertEquals(2, activity.loanInput.yearlyBalances.size());
    }

    @Test
    public void emailSharesBothReports() {
        LoanAdvancedActivity activity = open();
        calculate(activity, "100000", "12", "1");
        // Email sits on the results card, so it can be found only after a calculation.
        activity.resultsLayout.findViewById(R.id.buttonEmail).performClick();
        idle();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals(2, send.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
    }

    @Test
    public void savesReopensAndDeletesWithExtras() {
        LoanAdvancedActivity activity = open();
        // The lump sum goes under the default name, as an unsaved loan's extras would.
        addLumpSum(activity, DEFAULT);
        calculate(activity, "100000", "12", "1");
        activity.resultsLayout.findViewById(R.id.buttonSave).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editBankLoanName)).setText("Home");
        // Saving under Home moves the extra from the default name to Home, leaving the default
        // with none.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Home", activity.loanType);
        assertEquals(1, activity.dbHelper.getExtraRepaymentsRandom("Home").size());
        assertTrue(activity.dbHelper.getExtraRepaymentsRandom(DEFAULT).isEmpty());

        RecyclerView list = activity.recyclerView;
        // measure(0, 0) passes UNSPECIFIED specs; the layout call then adds the rows, header
        // first.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        View row = list.getChildAt(1);
        assertEquals("Home", ((TextView) row.findViewById(R.id.textSavedLoanName)).getText().toString());

        // Reset clears the form and results and switches back to the default name. The row view
        // taken above is still used to reopen Home.
        activity.resetButton.performClick();
        idle();
        assertEquals("", activity.amountInput.getText().toString());
        assertEquals(0, activity.resultsLayout.getChildCount());
        assertEquals(DEFAULT, activity.loanType);
        // Opening Home refills the form and calculates with its stored extra, so the loan again
        // ends after 10 payments.
        row.findViewById(R.id.buttonOpen).performClick();
        idle();
        assertEquals("Home", activity.loanType);
        assertEquals("100000", activity.amountInput.getText().toString());
        assertEquals(10, activity.loanInput.periodsElapsed);

        // Runs LoanResetTask for Home directly; with the inline executor it finishes at once.
        // Afterwards the stored loan has a zero amount and type "A".
        new LoanResetTask(activity, activity.dbHelper, "Home").execute(new Void[0]);
        idle();
        assertEquals(0, activity.dbHelper.getLoan("Home").amount.signum());
        assertEquals("A", activity.dbHelper.getLoan("Home").type);

        // Deleting Home removes its row and its extras and returns the screen to the default name.
        row.findViewById(R.id.buttonDelete).performClick();
        idle();
        assertFalse(activity.dbHelper.getLoanNames().contains("Home"));
        assertTrue(activity.dbHelper.getExtraRepaymentsRandom("Home").isEmpty());
        assertEquals(DEFAULT, activity.loanType);
    }

    @Test
    public void blankAmountIsRejected() {
        LoanAdvancedActivity activity = open();
        // With a blank amount only the amount input is flagged. The rate typed as 12 carries no
        // error, and no result card is built.
        calculate(activity, "", "12", "1");
        assertNotNull(activity.amountInput.getError());
        assertEquals(0, activity.resultsLayout.getChildCount());
        assertNull(activity.rateInput.getError());
    }
}
