/*
 * At process start, begins ads initialization with an InitCallback and gets the analytics
 * instance; also holds two public flags, one of which the activity sets.
 */
package com.rennorix.compoundinterestcalculator.ui;

import android.app.Application;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.ads.AdsInitializer;

public class GlobalApplication extends Application {
    public boolean hasInitialized = false;
    public boolean activityCreated = false;

    @Override
    public final void onCreate() {
        super.onCreate();

        AdsInitializer.initialize(this, new InitCallback());
        FirebaseAnalytics.getInstance(this);
    }
}
