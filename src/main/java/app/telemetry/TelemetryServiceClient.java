/*
 * Connection client for the telemetry service, created by TelemetryClientFactory. It names the
 * start action and descriptor used to bind, turns the returned binder into a
 * TelemetryServiceProxy, declares the features d4.d_2.b, and adds the options' api name to the
 * service request.
 */
package app.telemetry;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;

import r3.q_2;

public final class TelemetryServiceClient extends GmsClient {
    public final q_2 options;

    public TelemetryServiceClient(Context context, Looper looper, ClientSettings settings, q_2 options, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        super(context, looper, 270, settings, connectionCallbacks, connectionFailedListener);
        this.options = options;
    }

    @Override
    public final int getMinApkVersion() {
        return 203400000;
    }

    @Override
    public final IInterface createServiceInterface(IBinder binder) {
        TelemetryServiceProxy proxy;
        // A null binder yields a null interface.
        if (binder == null) {
            proxy = null;
        } else {
            // A binder in the same process returns its own proxy, which is reused. Otherwise a new
            // proxy wraps the remote binder. The descriptor must equal getServiceDescriptor().
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
            proxy = localInterface instanceof TelemetryServiceProxy ? (TelemetryServiceProxy) localInterface : new TelemetryServiceProxy(binder);
        }
        return proxy;
    }

    @Override
    public final Feature[] getApiFeatures() {
        return d4.d_2.b;
    }

    @Override
    public final Bundle getGetServiceRequestExtraArgs() {
        q_2 telemetryOptions = this.options;
        Bundle bundle = new Bundle();
        String apiName = telemetryOptions.b;
        // The api key is left out when the name is null, so the extras bundle may be empty.
        if (apiName != null) {
            bundle.putString("api", apiName);
        }
        return bundle;
    }

    @Override
    public final String getServiceDescriptor() {
        // Must stay equal to the descriptor queried in createServiceInterface().
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    public final boolean getUseDynamicLookup() {
        return true;
    }
}
