/*
 * Robolectric tests that drive SimpleInterestActivity the way a user would: they fill the form
 * fields, click calculate, run the main looper, and then read the results card, report tables,
 * graph containers and shared files. The @Before step makes AsyncTask work run on the calling
 * thread and clears JVM-wide state: the static interstitial ad and FileProvider's cached roots.
 * After every click that starts a calculation or a share, idle() must run before anything is read,
 * because the results arrive as tasks posted to the main looper.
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
public class SimpleInterestActivityTest {

    /**
     * Robolectric's paused AsyncTask normally runs background work on its own executor. With
     * Runnable::run it runs on the clicking thread, and only the posted completion waits for
     * idle().
     */
    @Before
    public void runTasksInline() throws Exception {
        MainActivity.interstitialAd = null;
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // FileProvider keeps the first test's cache folder for the JVM's life; each test has its own.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // sCache is a private static field, so it is reached through reflection. get(null) reads
        // it as a static field, and clearing it makes the next getUriForFile build its roots from
        // this test's cache folder.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /**
     * Runs every task queued on the main looper, including the completions posted by the inline
     * AsyncTasks.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Looks only inside resultsLayout, so it fails with a NullPointerException when no results are
     * shown and with a ClassCastException if the id is not a TextView.
     */
    private static String text(SimpleInterestActivity activity, int id) {
        return ((TextView) activity.resultsLayout.findViewById(id)).getText().toString();
    }

    /** Lump sum 1,000 and 100 a month at 12% for 1 year: interest 1% a month on the deposits alone. */
    private static SimpleInterestActivity basicResult() {
        // The frequency spinner is left at its default position. The totals asserted from this
        // setup need twelve deposits a year: 1,000 + 12 × 100 = 2,200.
        SimpleInterestActivity activity = Robolectric.setupActivity(SimpleInterestActivity.class);
        activity.initialDepositField.setText("1000");
        activity.ongoingDepositField.setText("100");
        activity.annualRateField.setText("12");
        activity.termField.setText("1");
        activity.calculateButton.performClick();
        idle();
        return activity;
    }

    @Test
    public void menuRowOpensScreenWithTabsFormAndInfoCards() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        RecyclerView menu = main.menuRecyclerView;
        // The row is matched by its title, so its position in the menu does not matter. If no
        // title matches, nothing is started and the next line fails on a null intent.
        for (int i = 0; i < menu.getChildCount(); i++) {
            TextView title = menu.getChildAt(i).findViewById(R.id.textMenuTitle);
            if (title != null && title.getText().toString().equals("Simple Interest Calculator")) {
                menu.getChildAt(i).performClick();
            }
        }
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(SimpleInterestActivity.class.getName(), started.getComponent().getClassName());
        SimpleInterestActivity activity = Robolectric.buildActivity(SimpleInterestActivity.class, started).setup().get();
        assertEquals(4, ((TabLayout) activity.findViewById(R.id.tabs)).getTabCount());
        assertTrue(activity.basicModeButton.isChecked());
        // Position 3 is the default frequency. resetClearsResultsAndFields expects reset to
        // restore this same position.
        assertEquals(3, activity.ongoingDepositFrequencySpinner.getSelectedItemPosition());
        assertEquals(14, activity.infoAdapter.getItemCount());
        assertNotNull(activity.findViewById(R.id.adView));
    }

    @Test
    public void basicCalculationShowsSimpleInterestCardTablesAndGraphs() {
        SimpleInterestActivity activity = basicResult();
        // Simple interest with no compounding: the lump sum earns 1,000 × 12% = 120, and the
        // deposit made in month k earns 1% for each remaining month, 100 × 1% × (12 + 11 + … + 1)
        // = 78. That gives 198 in interest and 2,200 + 198 = 2,398.
        assertEquals("2,398.00", text(activity, R.id.textMaturityAmount));
        assertEquals("2,200.00", text(activity, R.id.textTotalDeposits));
        assertEquals("198.00", text(activity, R.id.textTotalInterest));
        // title, headers, one year, total
        assertEquals(4, activity.yearReportTable.getChildCount());
        // After a calculation, the year table is the report shown by default and the percentage
        // graph is the graph shown by default.
        assertSame(activity.yearReportTable, activity.reportLayout.getChildAt(0));
        assertSame(activity.percentageGraphContainer, activity.graphLayout.getChildAt(0));
        assertEquals(2, activity.growthGraphContainer.getChildCount());
        assertTrue(activity.calculateButton.isEnabled());
    }

    /** Opening balance 1,000, 100 a month rising by 10 a year, 12% for 2 years. */
    @Test
    public void advancedFormCalculatesWithOpeningBalanceAndYearlyIncrease() {
        SimpleInterestActivity activity = Robolectric.setupActivity(SimpleInterestActivity.class);
        activity.advancedModeButton.performClick();
        activity.openingBalanceField.setText("1000");
        activity.ongoingDepositField.setText("100");
        activity.yearlyIncreaseField.setText("10");
        activity.depositTermField.setText("2");
        activity.annualRateField.setText("12");
        activity.termField.setText("2");
        activity.calculateButton.performClick();
        idle();
        // Deposits are 1,000 + 12 × 100 + 12 × 110 = 3,520. Interest is 1,000 × 12% × 2 = 240,
        // plus 100 × 1% × (24 + … + 13) = 222 for the first year's deposits, plus 110 × 1% × (12 +
        // … + 1) = 85.80 for the second year's, which totals 547.80. The maturity amount is 3,520
        // + 547.80 = 4,067.80.
        assertEquals("4,067.80", text(activity, R.id.textMaturityAmount));
        assertEquals("3,520.00", text(activity, R.id.textTotalDeposits));
        assertEquals("547.80", text(activity, R.id.textTotalInterest));
        // title, headers, two years, total
        assertEquals(5, activity.yearReportTable.getChildCount());
        assertEquals(2, activity.percentageGraphContainer.getChildCount());
    }

    @Test
    public void zeroLumpSumCalculatesZeroResults() {
        SimpleInterestActivity activity = Robolectric.setupActivity(SimpleInterestActivity.class);
        // Only a zero lump sum, a rate and a term are given. This checks that all-zero amounts
        // still build the full year table and the percentage graph, and that the calculate button
        // is usable afterwards.
        activity.initialDepositField.setText("0");
        activity.annualRateField.setText("5");
        activity.termField.setText("1");
        activity.calculateButton.performClick();
        idle();
        assertEquals("0.00", text(activity, R.id.textMaturityAmount));
        assertEquals("0.00", text(activity, R.id.textTotalInterest));
        assertEquals(4, activity.yearReportTable.getChildCount());
        assertEquals(2, activity.percentageGraphContainer.getChildCount());
        assertTrue(activity.calculateButton.isEnabled());
    }

    @Test
    public void reportAndGraphSwitchesSwapTheShownView() {
        SimpleInterestActivity activity = basicResult();
        // Each switch replaces child 0 of its host layout, so the shown view is checked by
        // identity rather than by visibility.
        activity.reportMonthButton.performClick();
        assertSame(activity.monthReportTable, activity.reportLayout.getChildAt(0));
        activity.reportYearButton.performClick();
        assertSame(activity.yearReportTable, activity.reportLayout.getChildAt(0));
        activity.growthGraphButton.performClick();
        assertSame(activity.growthGraphContainer, activity.graphLayout.getChildAt(0));
        activity.percentageGraphButton.performClick();
        assertSame(activity.percentageGraphContainer, activity.graphLayout.getChildAt(0));
    }

    @Test
    public void resetClearsResultsAndFields() {
        SimpleInterestActivity activity = basicResult();
        // The spinner is moved off its default first, so the check below shows that reset restores
        // position 3 rather than leaving it as it was.
        activity.ongoingDepositFrequencySpinner.setSelection(5);
        activity.resetButton.performClick();
        // Reset empties all three host layouts instead of hiding them, so their child counts drop
        // to 0.
        assertEquals(0, activity.resultsLayout.getChildCount());
        assertEquals(0, activity.reportLayout.getChildCount());
        assertEquals(0, activity.graphLayout.getChildCount());
        assertEquals("", activity.initialDepositField.getText().toString());
        assertEquals(3, activity.ongoingDepositFrequencySpinner.getSelectedItemPosition());
    }

    /**
     * Takes the next recorded started activity, which must be a chooser wrapping the send intent,
     * and returns the last path segment of each stream URI, which is the shared file's name. Each
     * call consumes one recorded start, so it must follow exactly one share.
     */
    private static List<String> sharedFiles(SimpleInterestActivity activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        List<String> names = new ArrayList<>();
        for (Uri uri : send.<Uri>getParcelableArrayListExtra(Intent.EXTRA_STREAM)) {
            names.add(uri.getLastPathSegment());
        }
        return names;
    }

    @Test
    public void emailButtonSharesYearlyAndMonthlyReportsInBothModes() throws Exception {
        SimpleInterestActivity activity = basicResult();
        activity.resultsLayout.findViewById(R.id.buttonEmail).performClick();
        idle();
        assertEquals(List.of("simple_yearly_report.html", "simple_monthly_report.html"), sharedFiles(activity));
        // FileProvider serves the reports from the "reports" folder of the cache directory, so the
        // shared file is read straight from disk to check that it contains the basic totals.
        String yearly = new String(Files.readAllBytes(new File(activity.getCacheDir(), "reports/simple_yearly_report.html").toPath()));
        assertTrue(yearly.contains("2,200.00") && yearly.contains("198.00"));

        // The same activity is switched to the advanced form and recalculated, to show that
        // sharing gives the same two file names in that mode too.
        activity.advancedModeButton.performClick();
        activity.openingBalanceField.setText("500");
        activity.annualRateField.setText("10");
        activity.termField.setText("3");
        activity.calculateButton.performClick();
        idle();
        activity.resultsLayout.findViewById(R.id.buttonEmail).performClick();
        idle();
        assertEquals(List.of("simple_yearly_report.html", "simple_monthly_report.html"), sharedFiles(activity));
    }

    @Test
    public void invalidRegularDepositShowsItsMessageAndCalculatesNothing() {
        SimpleInterestActivity activity = Robolectric.setupActivity(SimpleInterestActivity.class);
        activity.initialDepositField.setText("1000");
        // Only the regular deposit is malformed and the other fields hold valid values, so the
        // message must name that field and no results card may be built.
        activity.ongoingDepositField.setText("1,00");
        activity.annualRateField.setText("12");
        activity.termField.setText("1");
        activity.calculateButton.performClick();
        idle();
        assertEquals("Regular Deposit amount is invalid", activity.errorMessageView.getText().toString());
        assertEquals(0, activity.resultsLayout.getChildCount());
    }
}
