/*
 * Bundles three unrelated jobs behind one Runnable, and action picks which one runs. Action 0
 * passes an AdRequest to a BaseAdView. Action 1 fills an AtomicReference with a string setting and
 * wakes a waiter. Any other value continues a task chain. The two Object fields carry each job's
 * inputs, and action fixes their types, so a mismatched pairing fails with ClassCastException
 * inside run().
 */
package app.ads;

import a4.a30;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReference;

import k4.j4_2;
import k4.m1_2;
import k4.n1_2;

import o4.v_2;

public final class AdLoadRunnable implements Runnable {
    // Selects which of the bundled tasks run() performs.
    public final int action;
    public final Object first;
    public final Object second;

    public AdLoadRunnable(Object first, Object second, int action) {
        this.action = action;
        this.first = first;
        this.second = second;
    }

    /**
     * Always uses action 0, storing the view in second and the request in first, which is the
     * order case 0 reads them back.
     */
    public AdLoadRunnable(BaseAdView adView, AdRequest adRequest) {
        this.action = 0;
        this.second = adView;
        this.first = adRequest;
    }

    @Override
    public final void run() {
        int i = this.action;
        Object first = this.first;
        Object second = this.second;
        switch (i) {
            case 0:
                BaseAdView baseAdView = (BaseAdView) second;
                AdRequest adRequest = (AdRequest) first;
                try {
                    // An IllegalStateException is not rethrown: it goes to a30.c for the view's
                    // context with the label BaseAdView.loadAd, and run() returns normally.
                    baseAdView.q.d(adRequest.a);
                } catch (IllegalStateException e) {
                    a30.c(baseAdView.getContext()).a(e, "BaseAdView.loadAd");
                }
                return;
            case 1:
                // The write happens under the reference's monitor, and notify sits in finally, so
                // a thread waiting on that monitor is woken even when the lookup throws.
                synchronized (((AtomicReference) second)) {
                    try {
                        k4.f_2 settings = ((j4_2) first).q.w;
                        String key = ((j4_2) first).q.p().k();
                        // A null key skips settings.s.c and hands null to flag.a(...); the cast
                        // requires that call to yield a String or null.
                        m1_2 flag = n1_2.L;
                        ((AtomicReference) second).set((String) flag.a(key == null ? null : settings.s.c(key, flag.a)));
                    } finally {
                        ((AtomicReference) second).notify();
                    }
                }
                return;
            default:
                o4.s callback = (o4.s) first;
                Task task;
                try {
                    // getResult rethrows a failed task's error wrapped in
                    // RuntimeExecutionException and a cancelled task as CancellationException,
                    // which the catches below sort out.
                    task = callback.r.then(((Task) second).getResult());
                } catch (RuntimeExecutionException e2) {
                    // Unwraps the cause so callback.f sees the original exception; a cause that is
                    // an Error falls through and the wrapper itself is passed.
                    if (e2.getCause() instanceof Exception) {
                        callback.f((Exception) e2.getCause());
                        return;
                    }
                    callback.f(e2);
                    return;
                } catch (CancellationException unused) {
                    callback.s.q();
                    return;
                } catch (Exception e3) {
                    callback.f(e3);
                    return;
                }
                // A null result from the continuation is reported as a failure instead of being
                // chained on.
                if (task == null) {
                    callback.f(new NullPointerException("Continuation returned null"));
                    return;
                }
                v_2 executor = o4.k_2.b;
                // The callback is registered for success, failure and cancellation of the returned
                // task, all on executor o4.k_2.b.
                task.addOnSuccessListener(executor, callback);
                task.addOnFailureListener(executor, callback);
                task.addOnCanceledListener(executor, callback);
                return;
        }
    }
}
