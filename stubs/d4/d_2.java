package d4;

import com.google.android.gms.common.Feature;

/**
 * Stand-in for the Play services client-telemetry feature (a) and the list holding it (b).
 */
public final class d_2 {
    public static final Feature a = new Feature("CLIENT_TELEMETRY", 1L);
    public static final Feature[] b = {a};
}
