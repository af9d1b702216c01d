package com.rennorix.compoundinterestcalculator.ui;

import androidx.annotation.NonNull;
import androidx.preference.Preference;

/**
 Listener for changes to the app's theme preference.
 **/
public final class ThemeChangeListener implements Preference.OnPreferenceChangeListener {

    // Responds to changes in the app's preferences.
    @Override
    public boolean onPreferenceChange(@NonNull Preference preference, Object newValue) {
        // Returning true lets the preference store the new value. MainActivity reads it the next
        // time it runs onCreate.
        return true;
    }

}
