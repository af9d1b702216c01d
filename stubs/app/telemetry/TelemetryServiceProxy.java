package app.telemetry;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Stand-in for the Play services client-telemetry service proxy.
 */
public final class TelemetryServiceProxy extends d4.a_2 implements IInterface {

    public TelemetryServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.common.internal.service.IClientTelemetryService");
    }
}
