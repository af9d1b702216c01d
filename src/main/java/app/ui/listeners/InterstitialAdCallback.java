package app.ui.listeners;

import androidx.activity.result.d_2;

import com.rennorix.compoundinterestcalculator.ui.GlobalApplication;
import com.rennorix.compoundinterestcalculator.ui.MainActivity;

/**
 * Resets the shared interstitial ad when d or g is called.
 */
public final class InterstitialAdCallback
extends d_2 {

    public final AppHost host;

    public InterstitialAdCallback(final AppHost host) {
        super();
        this.host = host;
    }

    /**
     * Clears the ad and sets hasInitialized to false.
     */
    @Override
    public final void d() {
        ((GlobalApplication) host.activity.
                getApplication()).hasInitialized = false;
        MainActivity.interstitialAd = null;
    }

    @Override
    public final void b() {
    }

    /**
     * Clears the ad as well, but sets hasInitialized to true.
     */
    @Override
    public final void g() {
        MainActivity.interstitialAd = null;
        ((GlobalApplication) host.activity.
                getApplication()).hasInitialized = true;
    }

    @Override
    public final void e() {
    }
}
