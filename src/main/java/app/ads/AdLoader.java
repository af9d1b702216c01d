/*
 * Builds a default ad request with no extras and loads it into the given banner view.
 */
package app.ads;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Loads a banner request into the given view.
 */
public final class AdLoader {

    public static void load(AdView adView) {
        adView.loadAd(new AdRequest.Builder().build());
    }
}
