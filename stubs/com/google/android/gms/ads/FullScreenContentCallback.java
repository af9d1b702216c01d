package com.google.android.gms.ads;

/**
 * Stand-in for the Mobile Ads full-screen callback: what happens to a full-screen ad that is shown.
 */
public abstract class FullScreenContentCallback {

    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdClicked() {
    }

    public void onAdImpression() {
    }
}
