package a4;

import android.net.Uri;
import android.view.MotionEvent;

/**
 * Stand-in for the ads service's signal helper: it counts touches and adds its signals to a URL.
 */
public class aa {
    public final z9 b;
    public int touches;

    public aa(z9 client) {
        this.b = client;
    }

    public void b(MotionEvent event) {
        touches++;
    }

    /** The URL with the signals added as parameter "ms"; a URL without a host throws ba. */
    public Uri d(Uri uri, String signals) throws ba {
        if (uri.getHost() == null) {
            throw new ba("Provided Uri is not in a valid state");
        }
        return uri.buildUpon().appendQueryParameter("ms", signals).build();
    }
}
