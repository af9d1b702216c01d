/*
 * Robolectric tests for the home screen. Each test builds MainActivity, reads or clicks rows of
 * its menu list, and checks the visible row texts, the intent that a click records, the night mode
 * taken from a stored preference, and the static interstitial ad that a resume consumes. That ad
 * is a static field, so it outlives a single test and is cleared before each one.
 */
package com.rennorix.compoundinterestcalculator.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.rennorix.compoundinterestcalculator.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView only creates child views for rows that fit on screen, and the helpers here read
 * getChildCount and getChildAt, so a 1024dp-tall screen is needed to have every menu row laid out
 * as a child.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1024dp")
public class MainActivityTest {

    /**
     * MainActivity.interstitialAd is static and lives for the whole JVM, so without this reset an
     * ad loaded by one test would still be held in the next and change what a resume does.
     */
    @Before
    public void clearHeldAd() {
        MainActivity.interstitialAd = null;
    }

    /**
     * Reads the menu in screen order. A child that is itself a TextView is treated as a group
     * header and matched by textMenuHeader, since findViewById on a view also checks the view
     * itself. Any other child is searched for textMenuTitle. A child with no matching id adds
     * nothing to the list.
     */
    private static List<String> texts(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(list.getChildAt(i) instanceof TextView ? R.id.textMenuHeader : R.id.textMenuTitle);
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    @Test
    public void homeMenuShowsGroupsAndRows() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Headers and rows are interleaved, so "Settings" is expected twice: first as the group
        // header, then as the row under it.
        assertEquals(List.of("Loan", "Basic Loan Calculator", "Advanced Loan Calculator",
                "Savings", "Compound Interest Calculator", "Simple Interest Calculator",
                "Settings", "Settings"), texts(activity.menuRecyclerView));
    }

    @Test
    public void settingsRowOpensSettings() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        RecyclerView list = activity.menuRecyclerView;
        // The Settings row is found by its position from the end, not by its text, so adding or
        // removing a trailing child of the list changes which row this clicks.
        list.getChildAt(list.getChildCount() - 2).performClick();
        // Robolectric only records startActivity calls and does not launch anything, so the
        // recorded intent is read back here and the target activity is built from it by hand.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), started.getComponent().getClassName());
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, started).setup().get();
        assertNotNull(settings.findViewById(R.id.settings));
    }

    @Test
    public void storedDarkThemeStartsHomeInNightMode() {
        // commit writes synchronously, so the value is stored before MainActivity is created and
        // reads the "theme" key.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("theme", "dark").commit();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // uiMode also holds the UI type bits, so the mask keeps only the night bits. This checks
        // that the activity's resources really use the night configuration, not just that the
        // static default mode was set.
        assertEquals(Configuration.UI_MODE_NIGHT_YES,
                activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
    }

    @Test
    public void interstitialShowsOnceOnReturnAndIsCleared() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Runs the work that setup posted to the main looper, such as the ad load callback, so the
        // ad is held before the assertion.
        ShadowLooper.idleMainLooper();
        assertNotNull(MainActivity.interstitialAd);
        GlobalApplication application = (GlobalApplication) controller.get().getApplication();
        // The test sets this flag by hand before pausing and resuming. With the flag set, resuming
        // is expected to show the held ad once and set the static field back to null.
        application.activityCreated = true;
        controller.pause().resume();
        assertNull(MainActivity.interstitialAd);
    }
}
