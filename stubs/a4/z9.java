package a4;

import android.content.Context;

/**
 * Stand-in for the ads service's signal client for one ad unit.
 */
public class z9 {
    public static int S;
    public final Context context;
    public final String id;
    public final boolean debug;

    public z9(Context context, String id, boolean debug) {
        this.context = context;
        this.id = id;
        this.debug = debug;
    }

    /** The signals to add to a request: here the ad unit's id. */
    public String d(Context context) {
        return id;
    }
}
