package r3;

import com.google.android.gms.common.api.Api;

/**
 * Stand-in for Play services telemetry logging options (not in the Play services version this build uses): the API name (b), and the default options (c).
 */
public final class q_2 implements Api.ApiOptions.Optional {
    public static final q_2 c = new q_2(null);
    public final String b;

    public q_2(String apiName) {
        this.b = apiName;
    }
}
