/*
 * Drives the basic loan screen under Robolectric the way a user would. Each test types into the
 * form, picks one of four calculation options and presses Calculate, then reads the results card,
 * report tables, charts, shared report files or the saved-loans list. Background tasks are forced
 * to run inline, and the main looper is idled after every action, so each assertion sees finished
 * work. The calculate helper leaves out exactly the field the chosen option solves for. The save,
 * open, reset and delete tests read the saved-loans list, whose row 0 is the header, so saved
 * loans start at row 1.
 */
package com.rennorix.compoundinterestcalculator.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.loan.model.MonthRow;

import chartview.ChartView;

import com.rennorix.compoundinterestcalculator.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.file.Files;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1024dp")
public class LoanActivityTest {

    @Before
    public void runTasksInline() {
        // AsyncTask work runs at once on the calling thread instead of a background executor.
        // Anything it posts back then waits only on the main looper, which the helpers idle after
        // each action.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        // Clears a static field of MainActivity so that a value left by an earlier test in the
        // same JVM cannot reach this one; some tests here start MainActivity too.
        MainActivity.interstitialAd = null;
        // a spinner's selection is reported once, on its next layout, as on a device
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @After
    public void restoreSpinners() {
        // Removes the property again so that tests in other classes, which never set it, get the
        // default spinner behaviour.
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    private static LoanActivity start() {
        // setup() takes the activity through create, start, resume and visible. Idling afterwards
        // runs whatever it posted while starting.
        LoanActivity activity = Robolectric.buildActivity(LoanActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static void type(LoanActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Shows the option's form, fills amount, rate, term (years when unit 0) and EMI where it has them, and calculates. */
    private static void calculate(LoanActivity activity, int option, String amount, String rate, String term, int unit, String emi) {
        // Idling right after the selection lets the spinner report it, given the real-selection
        // property set in runTasksInline. That way the option's own form is showing before its
        // fields are filled.
        activity.calculationTypeSpinner.setSelection(option);
        ShadowLooper.idleMainLooper();
        // Each option skips the one value it solves for: option 0 leaves out the EMI, 1 the
        // amount, 2 the rate and 3 the term. A null passed for that value is therefore never
        // typed.
        if (option != 1) type(activity, R.id.editBankLoanAmount, amount);
        if (option != 2) type(activity, R.id.editBankLoanAnnualInterestRate, rate);
        if (option != 3) {
            type(activity, R.id.editBankLoanTerm, term);
            // Unit 0 reads the term as years and unit 1 as months, as the tests show: term 12 with
            // unit 1 gives the same 8,884.88 EMI as term 1 with unit 0.
            activity.termTypeSpinner.setSelection(unit);
        }
        if (option != 0) type(activity, R.id.editBankLoanEMIAmount, emi);
        activity.findViewById(R.id.buttonBankLoanCalculate).performClick();
        // Drains the looper so that the inline calculation's results are on screen before the
        // caller asserts.
        ShadowLooper.idleMainLooper();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Clicks Save, fills the name into the dialog that opened and confirms it. With an empty name
     * the dialog stays open, which saveAsksForANameThenListsTheLoan relies on.
     */
    private static void saveAs(LoanActivity activity, String name) {
        activity.findViewById(R.id.buttonSave).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editBankLoanName)).setText(name);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static RecyclerView savedList(LoanActivity activity) {
        RecyclerView list = activity.recyclerView;
        // RecyclerView adds its row views only when laid out, so getChildAt returns rows only
        // after this measure and layout. The list is given a fixed 1000 by 2000 pixels, room for
        // the header and the saved rows the tests read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    @Test
    public void basicLoanRowOpensTheScreenWithItsTabsAndSavedList() {
        // Starts from the home menu and clicks the row tagged with the screen's title, so the
        // intent under test is the one MainActivity builds.
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        RecyclerView menu = home.menuRecyclerView;
        for (int i = 0; i < menu.getChildCount(); i++) {
            if ("Basic Loan Calculator".equals(menu.getChildAt(i).getTag())) menu.getChildAt(i).performClick();
        }
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(LoanActivity.class.getName(), started.getComponent().getClassName());
        // Builds the loan screen from that captured intent rather than a bare one, so any extras
        // the menu put on it are read.
        LoanActivity activity = Robolectric.buildActivity(LoanActivity.class, started).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(4, activity.viewPager.getAdapter().getCount());
        assertEquals("Saved", activity.viewPager.getAdapter().getPageTitle(3));
        assertEquals("Saved Loans", text(savedList(activity).getChildAt(0), R.id.textListHeader));
    }

    @Test
    public void eachOptionFindsItsValue() {
        LoanActivity activity = start();
        // 100,000 at 12% for one year gives a monthly rate of 1%. With 1.01^12 ≈ 1.126825, EMI =
        // 1,000 × 1.126825 / 0.126825 ≈ 8,884.88, and interest = 12 × 8,884.88 − 100,000 ≈
        // 6,618.55.
        calculate(activity, 0, "100000", "12", "1", 0, null);
        assertEquals("8,884.88", text(activity.resultsLayout, R.id.textEMI));
        assertEquals("100,000.00", text(activity.resultsLayout, R.id.textPrincipalPaid));
        assertEquals("6,618.55", text(activity.resultsLayout, R.id.textInterestPaid));
        // The typed 8,884.88 is slightly above the exact EMI of about 8,884.8788. Working back
        // from it, the amount comes out at about 100,000.0135, shown as 100,000.01 rather than the
        // starting amount.
        calculate(activity, 1, null, "12", "12", 1, "8884.88");
        assertEquals("100,000.01", text(activity.resultsLayout, R.id.textLoanAmount));
        // The rate and term options reuse the same figures, so each must recover 12% and one year
        // from them.
        calculate(activity, 2, "100000", null, "12", 1, "8884.88");
        assertEquals("12.00%", text(activity.resultsLayout, R.id.textAnnualInterestRate));
        calculate(activity, 3, "100000", "12", null, 0, "8884.88");
        assertEquals("1 Year (12 Months)", text(activity.resultsLayout, R.id.textLoanTerm));
    }

    /** The schedule runs at the rate found, so the EMI typed pays the loan off exactly; only the rate shown is rounded. */
    @Test
    public void rateOptionRepaysTermTimesEmi() {
        LoanActivity activity = start();
        // Option 2 over 10 years means 120 payments of 6,000, so 720,000 repaid in total; the rate
        // found must make that exact to the cent.
        calculate(activity, 2, "500000", null, "10", 0, "6000");
        assertEquals("7.75%", text(activity.resultsLayout, R.id.textAnnualInterestRate));
        assertEquals(720000, activity.loanData.totalRepayments.doubleValue(), 0.01);
        for (MonthRow row : activity.loanData.monthlyRows) {
            // The <= rather than equality allows a final payment below 6,000. Every payment,
            // rounded to cents, is at most the typed EMI.
            assertTrue(row.payment.setScale(2, RoundingMode.HALF_UP).compareTo(new BigDecimal("6000")) <= 0);
        }
    }

    @Test
    public void tooSmallPaymentShowsTheErrorCard() {
        LoanActivity activity = start();
        // Twelve payments of 8,000 total 96,000, less than the 100,000 borrowed. No rate can repay
        // that within the term, so the term-limited message is shown.
        calculate(activity, 2, "100000", null, "12", 1, "8000");
        assertTrue(text(activity.resultsLayout, R.id.textErrorMessage).contains("not sufficient to pay off the Loan within"));
        // At 12% a year the first month's interest on 100,000 is 1,000, equal to the payment. The
        // balance never falls and no term exists, so this message names no term.
        calculate(activity, 3, "100000", "12", null, 0, "1000");
        assertTrue(text(activity.resultsLayout, R.id.textErrorMessage).contains("not sufficient to pay off the Loan."));
    }

    @Test
    public void emptyFieldIsMarkedAndNothingIsCalculated() {
        LoanActivity activity = start();
        // An empty amount stops the calculation before any result card is added, and the error
        // sits on activity.firstInput.
        calculate(activity, 0, "", "12", "1", 0, null);
        assertEquals("Enter the Loan Amount", activity.firstInput.getError().toString());
        assertEquals(0, activity.resultsLayout.getChildCount());
    }

    @Test
    public void reportTabShowsYearlyThenMonthlyRows() {
        LoanActivity activity = start();
        // Two years at 12% gives an EMI of about 4,707.35. After twelve payments the balance is
        // about 112,682.50 − 4,707.35 × 12.6825 ≈ 52,981.52, the value read from column 3 of the
        // first year row.
        calculate(activity, 0, "100000", "12", "2", 0, null);
        assertEquals(activity.yearTable, activity.tableContainer.getChildAt(0));
        // Child 2 is the first data row, labelled with year 1; two rows come before it in the
        // table.
        TableRow year = (TableRow) activity.yearTable.getChildAt(2);
        assertEquals("1", ((TextView) year.getChildAt(0)).getText());
        assertEquals("52,981.52", ((TextView) year.getChildAt(3)).getText());
        assertTrue(activity.findViewById(R.id.buttonBankLoanCalculate).isEnabled());
        // Clicking the month radio swaps the table container's first child from the year table to
        // the month table. Rows in the month table are labelled by year.
        activity.monthRadio.performClick();
        assertEquals(activity.monthTable, activity.tableContainer.getChildAt(0));
        assertEquals("Year - 1", ((TextView) ((TableRow) activity.monthTable.getChildAt(2)).getChildAt(0)).getText());
    }

    @Test
    public void graphTabShowsPieThenTrend() {
        LoanActivity activity = start();
        calculate(activity, 0, "100000", "12", "2", 0, null);
        // The pie block is shown first, with its title as child 0 and the ChartView as child 1.
        // The trend radio then puts the trend block in its place.
        assertEquals("Repayments Percentage", ((TextView) activity.paymentsBlock.getChildAt(0)).getText());
        assertTrue(activity.paymentsBlock.getChildAt(1) instanceof ChartView);
        assertEquals(activity.paymentsBlock, activity.chartLayout.getChildAt(0));
        activity.trendRadio.performClick();
        assertEquals(activity.trendBlock, activity.chartLayout.getChildAt(0));
        assertEquals("Loan Trend", ((TextView) activity.trendBlock.getChildAt(0)).getText());
    }

    @Test
    public void emailSharesYearlyAndMonthlyReports() throws Exception {
        LoanActivity activity = start();
        calculate(activity, 0, "100000", "12", "1", 0, null);
        activity.findViewById(R.id.buttonEmail).performClick();
        ShadowLooper.idleMainLooper();
        // The share goes out as a chooser wrapping an ACTION_SEND_MULTIPLE intent with two stream
        // URIs, the second being the monthly report.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        ArrayList<Uri> files = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, files.size());
        assertTrue(files.get(1).toString().endsWith("loan_monthly_report.html"));
        // The yearly report is read straight from the reports folder in the cache directory, where
        // the screen wrote it. Year 1's interest of 6,618.55 sits in a right-aligned cell.
        String yearly = new String(Files.readAllBytes(new File(activity.getCacheDir(), "reports/loan_yearly_report.html").toPath()));
        assertTrue(yearly.contains("<td align=\"right\">6,618.55</td>"));
    }

    @Test
    public void saveAsksForANameThenListsTheLoan() {
        LoanActivity activity = start();
        calculate(activity, 0, "100000", "12", "1", 0, null);
        // An empty name is refused: the dialog is still the latest one and still showing, with an
        // error on its name field.
        saveAs(activity, "");
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Enter Loan Name", ((EditText) dialog.findViewById(R.id.editBankLoanName)).getError().toString());
        ((EditText) dialog.findViewById(R.id.editBankLoanName)).setText("Car");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("\"Car\" was saved successfully.", ShadowToast.getTextOfLatestToast());
        // Row 1 is the new loan, after the header; its amount, term and EMI texts begin with a
        // space.
        View row = savedList(activity).getChildAt(1);
        assertEquals("Car", text(row, R.id.textSavedLoanName));
        assertEquals(" 100,000.00", text(row, R.id.textSavedLoanAmount));
        assertEquals(" 1 Years", text(row, R.id.textSavedLoanTerm));
        assertEquals(" 8,884.88", text(row, R.id.textSavedLoanEMI));
        // a named loan is updated without asking
        activity.findViewById(R.id.buttonSave).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("\"Car\" was updated successfully.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resetClearsTheFormAndTheName() {
        LoanActivity activity = start();
        calculate(activity, 0, "100000", "12", "1", 0, null);
        saveAs(activity, "Car");
        // Reset empties the form and the results and returns the loan name to the default.
        activity.findViewById(R.id.buttonBankLoanReset).performClick();
        assertEquals("", activity.firstInput.getText().toString());
        assertEquals(0, activity.resultsLayout.getChildCount());
        assertEquals("Default_Basic_Loan_357", activity.loanType);
    }

    @Test
    public void openLoadsASavedLoanAndDeleteRemovesIt() {
        LoanActivity activity = start();
        // Saved from option 3, the loan's term in the list is the found 12 months.
        calculate(activity, 3, "100000", "12", null, 0, "8884.88");
        saveAs(activity, "Term");
        assertEquals(" 12 Months", text(savedList(activity).getChildAt(1), R.id.textSavedLoanTerm));
        calculate(activity, 0, "5000", "10", "1", 0, null);
        // Overwrites the name so that opening the saved row must set it back to Term.
        activity.loanType = "Default_Basic_Loan_357";
        // Open restores the option (spinner position 3) and shows the results again with the
        // one-year term.
        savedList(activity).getChildAt(1).findViewById(R.id.buttonOpen).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(3, activity.calculationTypeSpinner.getSelectedItemPosition());
        assertEquals("1 Year (12 Months)", text(activity.resultsLayout, R.id.textLoanTerm));
        assertEquals("Term", activity.loanType);
        // Delete removes the loan from the database and from the list, then returns the name to
        // the default; firstInput carries no error afterwards.
        savedList(activity).getChildAt(1).findViewById(R.id.buttonDelete).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, activity.savedLoans.size());
        assertFalse(activity.dbHelper.getLoanNames().contains("Term"));
        assertEquals("Default_Basic_Loan_357", activity.loanType);
        assertNull(activity.firstInput.getError());
    }
}
