/*
 * Reacts to full-screen ad events by clearing the static MainActivity.interstitialAd reference and
 * setting the hasInitialized flag on the GlobalApplication reached through the host's activity.
 * Showing the ad sets the flag to true and dismissing it sets the flag back to false.
 */
package app.ui.listeners;

import com.google.android.gms.ads.FullScreenContentCallback;

import com.rennorix.compoundinterestcalculator.ui.GlobalApplication;
import com.rennorix.compoundinterestcalculator.ui.MainActivity;

/**
 * Resets the shared interstitial ad when it is dismissed or shown.
 */
public final class InterstitialAdCallback
extends FullScreenContentCallback {

    /**
     * Only the host's activity is used, to reach the Application; a host whose activity is null
     * makes either callback throw.
     */
    public final InterstitialLoadCallback host;

    public InterstitialAdCallback(final InterstitialLoadCallback host) {
        super();
        this.host = host;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        ((GlobalApplication) host.activity.
                getApplication()).hasInitialized = false;
        MainActivity.interstitialAd = null;
    }

    @Override
    public final void onAdClicked() {
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        MainActivity.interstitialAd = null;
        ((GlobalApplication) host.activity.
                getApplication()).hasInitialized = true;
    }

    @Override
    public final void onAdImpression() {
    }
}
