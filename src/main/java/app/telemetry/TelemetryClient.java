/*
 * Client for the ClientTelemetry.API service. The static block builds the Api from a fresh client
 * key and a TelemetryClientFactory, and the constructor binds that Api to a context with default
 * settings. submitTelemetry wraps one data object in a TelemetryOperation call.
 */
package app.telemetry;

import android.content.Context;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.Task;

import r3.p;
import r3.q_2;

public final class TelemetryClient extends GoogleApi<q_2> {
    public static final TelemetryClientFactory factory;
    public static final Api<q_2> api;

    static {
        // The key and factory are created first because the Api constructor takes both, and api
        // must exist before any constructor runs.
        Api.ClientKey clientKey = new Api.ClientKey<>();
        factory = new TelemetryClientFactory();
        api = new Api<>("ClientTelemetry.API", factory, clientKey);
    }

    public TelemetryClient(Context context) {
        super(context, api, q_2.c, GoogleApi.Settings.DEFAULT_SETTINGS);
    }

    /**
     * Requires feature d4.d_2.a and submits the operation as a best-effort write. Kind 0 makes the operation
     * send the given data.
     */
    public final Task<Void> submitTelemetry(p telemetryData) {
        TaskApiCall.Builder builder = TaskApiCall.builder();
        builder.setFeatures(new Feature[]{d4.d_2.a});
        builder.setAutoResolveMissingFeatures(false);
        builder.run(new TelemetryOperation(telemetryData, 0));
        return doBestEffortWrite(builder.build());
    }
}
