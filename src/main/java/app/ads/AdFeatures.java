package app.ads;

public final class AdFeatures {
    public static final o3.d_2 additionalVideoCsiFeature = new o3.d_2("additional_video_csi");

    /**
     * Lists every feature declared in this class. A new feature must be added here as well.
     */
    public static final o3.d_2[] allFeatures = {AdFeatures.additionalVideoCsiFeature};
}
