/*
 * Bundles several unrelated callbacks behind one class: target holds the input for whichever
 * interface method is called, and kind matters only in d(). accept() is the remote call
 * TelemetryClient uses. It writes the telemetry data after the interface token, sends it as a
 * one-way transaction and completes the task. then() swaps certain ApiException failures for a
 * replacement task or a clearer error. c() moves a pending object into its started state at most
 * once.
 */
package app.telemetry;

import a4.a80;
import a4.ag2;
import a4.c31;
import a4.df2;
import a4.gy1;
import a4.ly1;
import a4.n20;
import a4.nm;
import a4.on;
import a4.p21;
import a4.pn;
import a4.s30;
import a4.si1;
import a4.vn;
import a4.vq0;
import a4.wn;
import a4.x21;
import a4.yo;

import android.os.Parcel;

import c4.k_2;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import r3.p;

import z2.k2_2;
import z2.t2_2;
import z2.t_2;

public final class TelemetryOperation implements RemoteCall, x2.a_2, c31, nm, si1, vq0, Continuation {
    // Selects which of the bundled callbacks d() performs.
    public final int kind;
    public final Object target;

    public TelemetryOperation(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void j(vn holder) {
        yo value = (yo) this.target;
        on builder = (on) ((wn) holder.r).w().r();
        // When the builder's s flag is set, l() is called and s cleared before pn.y applies the
        // value; holder.p then receives the builder.
        if (builder.s) {
            builder.l();
            builder.s = false;
        }
        pn.y((pn) builder.r, value);
        holder.p(builder);
    }

    @Override
    public final ly1 c(s30 input) {
        ly1 future;
        p21 pending = (p21) this.target;
        synchronized (pending.b) {
            int state = pending.h;
            // Only states 1 and 2 can start, and the c flag makes the start block run once, so
            // repeat calls return the same future a; any other state gets a gy1 around x21(2).
            if (state == 1 || state == 2) {
                if (!pending.c) {
                    pending.h = 2;
                    pending.c = true;
                    pending.e = input;
                    pending.f.n();
                    pending.a.b(new t2_2(pending, 3), a80.f);
                }
                future = pending.a;
            } else {
                future = new gy1(new x21(2));
            }
        }
        return future;
    }

    @Override
    public final void d(Object value) {
        // Kind 5 passes the source's q to the t_2 value's C; every other kind treats target as ag2
        // and value as n20 and passes owner.m to the listener's j.
        switch (this.kind) {
            case 5:
                k2_2 source = (k2_2) this.target;
                ((t_2) value).C(source.q);
                return;
            default:
                ag2 owner = (ag2) this.target;
                n20 listener = (n20) value;
                int unused = df2.Y;
                listener.j(owner.m);
                return;
        }
    }

    @Override
    public final void accept(Object clientObject, Object completionObject) {
        try {
            p telemetryData = (p) this.target;
            BaseGmsClient client = (TelemetryServiceClient) clientObject;
            TaskCompletionSource completion = (TaskCompletionSource) completionObject;
            d4.a_2 service = (TelemetryServiceProxy) client.getService();
            // The parcel holds the interface token, then 0 for null data, or 1 followed by the
            // data's own fields.
            Parcel parcel = Parcel.obtain();
            parcel.writeInterfaceToken(service.r);
            int ignored = d4.c_2.a;
            if (telemetryData == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                telemetryData.writeToParcel(parcel, 0);
            }
            try {
                // Transaction code 1 with the one-way flag, so no reply parcel is passed and the
                // call does not wait for the service.
                service.q.transact(1, parcel, null, 1);
            } finally {
                // Recycled even when transact throws.
                parcel.recycle();
            }
            // The task succeeds with null once the transaction is sent; nothing is read back from
            // the service.
            completion.setResult(null);
        } catch (Throwable thrown) {
            // Rethrows checked exceptions such as RemoteException unchanged.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Successful or cancelled tasks pass through unchanged, as do failures that are not ApiException.
     */
    @Override
    public final Object then(Task task) {
        k_2 client = (k_2) this.target;
        if (task.isSuccessful() || task.isCanceled()) {
            return task;
        }
        Exception exception = task.getException();
        if (!(exception instanceof ApiException)) {
            return task;
        }
        int statusCode = ((ApiException) exception).getStatusCode();
        // These four codes give up the failure and return the task from client.b.a() instead.
        if (statusCode == 43001 || statusCode == 43002 || statusCode == 43003 || statusCode == 17) {
            return client.b.a();
        }
        // Codes 43000 and 15 become a plain Exception with a readable message, and any other code
        // passes through; a status 15 failure, for example, yields a failed task carrying the
        // timeout message.
        if (statusCode == 43000) {
            exception = new Exception("Failed to get app set ID due to an internal error. Please try again later.");
        } else if (statusCode != 15) {
            return task;
        } else {
            exception = new Exception("The operation to get app set ID timed out. Please try again later.");
        }
        return Tasks.forException(exception);
    }

    /**
     * The cast to T is unchecked and erased, so the throwable leaves as it is; the
     * RuntimeException return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
