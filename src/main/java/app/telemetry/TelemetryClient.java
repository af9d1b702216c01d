package app.telemetry;

import android.content.Context;

import o4.i_2;

import q3.k_2;

import r3.p;
import r3.q_2;

public final class TelemetryClient extends p3.c_2<q_2> {
    public static final TelemetryClientFactory factory;
    public static final p3.a_2<q_2> api;

    static {
        // factory and api are created once per class load and shared by every client instance.
        p3.a_2.f_2 clientKey = new p3.a_2.f_2<>();
        factory = new TelemetryClientFactory();
        api = new p3.a_2<>("ClientTelemetry.API", factory, clientKey);
    }

    public TelemetryClient(Context context) {
        super(context, api, q_2.c, p3.c_2.a_2.b);
    }

    /**
     * Requires feature d4.d_2.a and submits the operation under code 2. Kind 0 makes the operation
     * send the given data.
     */
    public final i_2<Void> submitTelemetry(p telemetryData) {
        k_2.a_2 builder = new k_2.a_2<>();
        builder.c = new o3.d_2[]{d4.d_2.a};
        builder.b = false;
        builder.a = new TelemetryOperation(telemetryData, 0);
        return c(2, builder.a());
    }
}
