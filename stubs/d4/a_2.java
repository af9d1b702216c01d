package d4;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Stand-in for the Play services binder proxy base: the remote binder (q) and its descriptor (r).
 */
public class a_2 implements IInterface {
    public final IBinder q;
    public final String r;

    public a_2(IBinder binder, String descriptor) {
        this.q = binder;
        this.r = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return q;
    }
}
