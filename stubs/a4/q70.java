package a4;

import android.util.Log;

/**
 * Stand-in for the ads service's log.
 */
public final class q70 {

    public static void e(String message, Throwable error) {
        Log.e("Ads", message, error);
    }

    public static void h(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
