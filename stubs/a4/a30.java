package a4;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the ads service's exception reporter.
 */
public final class a30 {
    public final Context context;

    public a30(Context context) {
        this.context = context;
    }

    public static a30 c(Context context) {
        return new a30(context);
    }

    public void a(Throwable error, String where) {
        Log.e("Ads", where, error);
    }
}
