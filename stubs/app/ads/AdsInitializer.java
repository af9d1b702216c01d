package app.ads;

import android.content.Context;

import callbacks.InitListener;

/**
 * Stand-in for the Mobile Ads SDK initializer: there is no SDK to start, so it reports at once
 * that initialisation is complete.
 */
public final class AdsInitializer {

    public static void initialize(Context context, InitListener listener) {
        listener.onInitialized();
    }
}
