package app.telemetry;

import android.content.Context;
import android.os.Looper;

import q3.i_2;

import r3.q_2;

public final class TelemetryClientFactory extends p3.a_2.a_3 {
    /**
     * options must be a q_2, or the cast throws ClassCastException.
     */
    @Override
    public final p3.a_2.e_2 b(Context context, Looper looper, r3.c_2 settings, Object options, q3.c_2 connectionCallbacks, i_2 connectionFailedListener) {
        return new TelemetryServiceClient(context, looper, settings, (q_2) options, connectionCallbacks, connectionFailedListener);
    }
}
