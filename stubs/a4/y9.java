package a4;

import android.content.Context;

/**
 * Stand-in for the ads service's signal set-up, done once per process.
 */
public final class y9 {
    public static boolean started;

    public static void p(Context context, boolean debug) {
        started = true;
    }
}
