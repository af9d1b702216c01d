package app.telemetry;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import q3.i_2;

import r3.f_2;
import r3.q_2;

public final class TelemetryServiceClient extends f_2 {
    public final q_2 options;

    public TelemetryServiceClient(Context context, Looper looper, r3.c_2 settings, q_2 options, q3.c_2 connectionCallbacks, i_2 connectionFailedListener) {
        super(context, looper, 270, settings, connectionCallbacks, connectionFailedListener);
        this.options = options;
    }

    @Override
    public final int h() {
        return 203400000;
    }

    @Override
    public final IInterface o(IBinder binder) {
        TelemetryServiceProxy proxy;
        // A null binder yields a null proxy.
        if (binder == null) {
            proxy = null;
        } else {
            // A binder in the same process returns its own proxy, which is reused. Otherwise a new
            // proxy wraps the remote binder. The descriptor must equal w().
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
            proxy = localInterface instanceof TelemetryServiceProxy ? (TelemetryServiceProxy) localInterface : new TelemetryServiceProxy(binder);
        }
        return proxy;
    }

    @Override
    public final o3.d_2[] r() {
        return d4.d_2.b;
    }

    @Override
    public final Bundle t() {
        q_2 telemetryOptions = this.options;
        Bundle bundle = new Bundle();
        String apiName = telemetryOptions.b;
        // "api" is added only when set, so the bundle may be empty.
        if (apiName != null) {
            bundle.putString("api", apiName);
        }
        return bundle;
    }

    @Override
    public final String w() {
        // Must stay equal to the descriptor queried in o().
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    public final String x() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    public final boolean y() {
        return true;
    }
}
