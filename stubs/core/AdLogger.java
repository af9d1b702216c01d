package core;

import android.util.Log;

/**
 * Stand-in for the ads service's error log.
 */
public final class AdLogger {

    public static void error(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
