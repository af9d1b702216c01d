/*
 * Hosts the preference screen built from R.xml.root_preferences inside a fragment, with a toolbar
 * and a banner ad. Creating it sets the application flag that MainActivity.onResume checks before
 * showing its interstitial. The fragment attaches a ThemeChangeListener to the "theme" list
 * preference, the same key MainActivity reads when it is created.
 */
package com.rennorix.compoundinterestcalculator.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragmentCompat;

import app.ads.AdLoader;

import com.google.android.gms.ads.AdView;
import com.rennorix.compoundinterestcalculator.R;

public class SettingsActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_activity);

        // Show Ad
        AdView mAdView = findViewById(R.id.adView);
        AdLoader.load(mAdView);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The fragment is added only on first creation. After recreation the fragment manager
        // restores the existing one, so adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.settings, new SettingsFragment())
                    .commit();
        }

        ((GlobalApplication)getApplication()).activityCreated=true;

    }

    public static class SettingsFragment extends PreferenceFragmentCompat {

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {

            setPreferencesFromResource(R.xml.root_preferences, rootKey);

            ListPreference themePicker = findPreference("theme");
            // The listener returns true, so every choice is accepted and stored. The new theme is
            // applied the next time MainActivity runs onCreate.
            themePicker.setOnPreferenceChangeListener(new ThemeChangeListener());

        }

    }

}
