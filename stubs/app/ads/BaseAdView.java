package app.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the Mobile Ads base ad view with its loader (q).
 */
public class BaseAdView extends FrameLayout {
    public final Loader q = new Loader();

    public BaseAdView(Context context) {
        super(context);
    }

    /** Keeps the last request it was asked to load. */
    public static final class Loader {
        public Object request;

        public void d(Object request) {
            this.request = request;
        }
    }
}
