/*
 * Only the success path is overridden, so a failed load leaves MainActivity.interstitialAd as it
 * was.
 */
package app.ui.listeners;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.rennorix.compoundinterestcalculator.ui.MainActivity;

/**
 * Holds the loaded interstitial for MainActivity and hands its full-screen events to
 * InterstitialAdCallback.
 */
public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {

    public final MainActivity activity;

    public InterstitialLoadCallback(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded(final InterstitialAd ad) {
        // The field is static, so the ad can be reached from any MainActivity instance until it is
        // overwritten.
        MainActivity.interstitialAd = ad;
        ad.setFullScreenContentCallback(new InterstitialAdCallback(this));
    }
}
