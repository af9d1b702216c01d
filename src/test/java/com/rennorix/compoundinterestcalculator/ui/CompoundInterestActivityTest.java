/*
 * Drives the compound interest screen end to end under Robolectric: opening it from the main menu,
 * basic and advanced calculations, switching report and graph views, resetting, sharing reports
 * and refusing a bad deposit term. Setup makes AsyncTask work run on the calling thread, so a
 * calculation is complete once idle() drains the main looper; results are then read from views the
 * activity exposes as fields. basicResult and advancedResult build the two standard cases several
 * tests reuse.
 */
package com.rennorix.compoundinterestcalculator.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.rennorix.compoundinterestcalculator.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1024dp")
public class CompoundInterestActivityTest {

    @Before
    public void runTasksInline() throws Exception {
        // interstitialAd is static, so it is cleared before each test to keep one test's value
        // from reaching the next.
        MainActivity.interstitialAd = null;
        // Background work of each AsyncTask runs inline; callbacks it posts to the main thread
        // still wait for idle().
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // FileProvider keeps the first test's cache folder for the JVM's life; each test has its own.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    private static void idle() {
        // Runs everything queued on the paused main looper, including results posted by finished
        // tasks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(CompoundInterestActivity activity, int id) {
        // The lookup is limited to resultsLayout, so views with the same id elsewhere are never
        // matched.
        return ((TextView) activity.resultsLayout.findViewById(id)).getText().toString();
    }

    /** Lump sum 1,000 at 12% compounded monthly for 1 year: 1,000 x 1.01^12. */
    private static CompoundInterestActivity basicResult() {
        CompoundInterestActivity activity = Robolectric.setupActivity(CompoundInterestActivity.class);
        activity.initialDepositField.setText("1000");
        activity.annualRateField.setText("12");
        activity.termField.setText("1");
        // Position 3 is the monthly choice, so the rate is 1% per period: 1,000 × 1.01^12 =
        // 1,126.825..., shown as 1,126.83.
        activity.compoundingSpinner.setSelection(3);
        activity.calculateButton.performClick();
        idle();
        return activity;
    }

    /** Opening balance 1,000 and 100 a month for the first year, 12% compounded monthly, 2 years. */
    private static CompoundInterestActivity advancedResult() {
        CompoundInterestActivity activity = Robolectric.setupActivity(CompoundInterestActivity.class);
        // Switches to the advanced form before the opening balance and deposit term fields are
        // filled.
        activity.advancedModeButton.performClick();
        activity.openingBalanceField.setText("1000");
        activity.ongoingDepositField.setText("100");
        activity.depositTermField.setText("1");
        activity.annualRateField.setText("12");
        activity.termField.setText("2");
        activity.compoundingSpinner.setSelection(3);
        activity.calculateButton.performClick();
        idle();
        return activity;
    }

    @Test
    public void menuRowOpensScreenWithTabsFormAndInfoCards() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        RecyclerView menu = main.menuRecyclerView;
        for (int i = 0; i < menu.getChildCount(); i++) {
            TextView title = menu.getChildAt(i).findViewById(R.id.textMenuTitle);
            // Rows without a title view give null and are skipped; the row with the matching title
            // is clicked.
            if (title != null && title.getText().toString().equals("Compound Interest Calculator")) {
                menu.getChildAt(i).performClick();
            }
        }
        // The click only queues an Intent; the screen is then started from that Intent and its
        // class checked.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(CompoundInterestActivity.class.getName(), started.getComponent().getClassName());
        CompoundInterestActivity activity = Robolectric.buildActivity(CompoundInterestActivity.class, started).setup().get();
        assertEquals(4, ((TabLayout) activity.findViewById(R.id.tabs)).getTabCount());
        // A fresh screen is expected to select Yearly and list 17 info cards.
        assertEquals("Yearly", activity.compoundingSpinner.getSelectedItem());
        assertEquals(17, activity.infoAdapter.getItemCount());
        assertNotNull(activity.findViewById(R.id.adView));
    }

    @Test
    public void basicCalculationCompoundsAtTheChosenFrequency() {
        CompoundInterestActivity activity = basicResult();
        // 126.83 is the maturity amount 1,126.83 less the 1,000 deposited.
        assertEquals("1,126.83", text(activity, R.id.textMaturityAmount));
        assertEquals("1,000.00", text(activity, R.id.textTotalDeposits));
        assertEquals("126.83", text(activity, R.id.textTotalInterest));
        // title, headers, one year, total
        assertEquals(4, activity.yearTable.getChildCount());
        // The yearly table and the percentage graph are the views shown first after a calculation.
        assertSame(activity.yearTable, activity.reportLayout.getChildAt(0));
        assertSame(activity.percentageGraphLayout, activity.graphLayout.getChildAt(0));
        assertEquals(2, activity.growthGraphLayout.getChildCount());
    }

    @Test
    public void advancedFormShowsAndCalculatesWithOpeningBalanceAndDepositTerm() {
        CompoundInterestActivity activity = advancedResult();
        // 2,713.12 fits each 100 being credited at the start of its month: year one ends at
        // 1,126.83 + 1,280.93 = 2,407.76, and a second year at 1.01^12 gives 2,713.12; deposits
        // total 1,000 + 12 × 100 = 2,200, leaving 513.12 interest.
        assertEquals("2,713.12", text(activity, R.id.textMaturityAmount));
        assertEquals("2,200.00", text(activity, R.id.textTotalDeposits));
        assertEquals("513.12", text(activity, R.id.textTotalInterest));
        // title, headers, two years, total
        assertEquals(5, activity.yearTable.getChildCount());
        assertEquals(2, activity.percentageGraphLayout.getChildCount());
        // The calculate button is expected to be enabled after the run.
        assertTrue(activity.calculateButton.isEnabled());
    }

    @Test
    public void zeroLumpSumCalculatesZeroResults() {
        // The compounding spinner is left at its default selection here.
        CompoundInterestActivity activity = Robolectric.setupActivity(CompoundInterestActivity.class);
        activity.initialDepositField.setText("0");
        activity.annualRateField.setText("5");
        activity.termField.setText("1");
        activity.calculateButton.performClick();
        idle();
        assertEquals("0.00", text(activity, R.id.textMaturityAmount));
        assertEquals("0.00", text(activity, R.id.textTotalInterest));
        // Even with all-zero results the year table and the percentage graph are still built.
        assertEquals(4, activity.yearTable.getChildCount());
        assertEquals(2, activity.percentageGraphLayout.getChildCount());
        assertTrue(activity.calculateButton.isEnabled());
    }

    @Test
    public void reportAndGraphSwitchesSwapTheShownView() {
        CompoundInterestActivity activity = basicResult();
        // Each button puts its view at child 0 of the report or graph container.
        activity.monthReportButton.performClick();
        assertSame(activity.monthTable, activity.reportLayout.getChildAt(0));
        activity.yearReportButton.performClick();
        assertSame(activity.yearTable, activity.reportLayout.getChildAt(0));
        activity.growthGraphButton.performClick();
        assertSame(activity.growthGraphLayout, activity.graphLayout.getChildAt(0));
        activity.percentageGraphButton.performClick();
        assertSame(activity.percentageGraphLayout, activity.graphLayout.getChildAt(0));
    }

    @Test
    public void resetClearsResultsAndFields() {
        CompoundInterestActivity activity = advancedResult();
        activity.resetButton.performClick();
        // Reset empties all three containers and the opening balance field and moves the spinner
        // to position 8.
        assertEquals(0, activity.resultsLayout.getChildCount());
        assertEquals(0, activity.reportLayout.getChildCount());
        assertEquals(0, activity.graphLayout.getChildCount());
        assertEquals("", activity.openingBalanceField.getText().toString());
        assertEquals(8, activity.compoundingSpinner.getSelectedItemPosition());
    }

    private static List<String> sharedFiles(CompoundInterestActivity activity) {
        // The email button lives inside resultsLayout; idle() lets the queued report work finish
        // before the chooser is read.
        activity.resultsLayout.findViewById(R.id.buttonEmail).performClick();
        idle();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real share Intent, whose EXTRA_STREAM holds one Uri per attached
        // file; only each Uri's last path segment, the file name, is kept.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        List<String> names = new ArrayList<>();
        for (Uri uri : send.<Uri>getParcelableArrayListExtra(Intent.EXTRA_STREAM)) {
            names.add(uri.getLastPathSegment());
        }
        return names;
    }

    @Test
    public void emailButtonSharesYearlyAndMonthlyReportsInBothModes() throws Exception {
        List<String> files = List.of("compound_yearly_report.html", "compound_monthly_report.html");
        CompoundInterestActivity activity = basicResult();
        assertEquals(files, sharedFiles(activity));
        // The yearly report, written under the cache directory's reports folder, must carry the
        // same interest and maturity figures as the screen.
        String yearly = new String(Files.readAllBytes(new File(activity.getCacheDir(), "reports/compound_yearly_report.html").toPath()));
        assertTrue(yearly.contains("126.83") && yearly.contains("1,126.83"));
        // The advanced calculation attaches the same two files in the same order.
        assertEquals(files, sharedFiles(advancedResult()));
    }

    @Test
    public void depositTermLongerThanTotalTermIsRefused() {
        CompoundInterestActivity activity = Robolectric.setupActivity(CompoundInterestActivity.class);
        activity.advancedModeButton.performClick();
        activity.ongoingDepositField.setText("100");
        // A 3-year deposit term against a 2-year total term must be refused.
        activity.depositTermField.setText("3");
        activity.annualRateField.setText("5");
        activity.termField.setText("2");
        activity.calculateButton.performClick();
        idle();
        assertEquals("Regular Deposit Term should not exceed Total Term", activity.errorMessageView.getText().toString());
        // The refusal adds no results view, so nothing from a calculation appears.
        assertEquals(0, activity.resultsLayout.getChildCount());
    }
}
