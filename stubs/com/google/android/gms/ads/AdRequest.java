package com.google.android.gms.ads;

/**
 * Stand-in for the Mobile Ads request: it carries nothing, since no ad is fetched.
 */
public class AdRequest {
    /** The request in the form the ad view's loader takes. */
    public final Object a = this;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
