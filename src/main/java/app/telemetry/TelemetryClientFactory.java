/*
 * Builds the connection client for the telemetry Api: each call returns a new
 * TelemetryServiceClient, and options of a type other than q_2 throw ClassCastException.
 */
package app.telemetry;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

import r3.q_2;

public final class TelemetryClientFactory extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings settings, Object options, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        return new TelemetryServiceClient(context, looper, settings, (q_2) options, connectionCallbacks, connectionFailedListener);
    }
}
