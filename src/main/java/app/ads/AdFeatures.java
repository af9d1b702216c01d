/*
 * Declares the additional_video_csi feature at version 1 and an array holding only it.
 */
package app.ads;

import com.google.android.gms.common.Feature;

public final class AdFeatures {
    public static final Feature additionalVideoCsiFeature = new Feature("additional_video_csi", 1L);

    public static final Feature[] allFeatures = {AdFeatures.additionalVideoCsiFeature};
}
