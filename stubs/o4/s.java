package o4;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.CancellationException;

/**
 * Stand-in for the Tasks success-continuation step: it runs r on a result and passes the outcome of r's task on to s.
 */
public final class s implements OnSuccessListener, OnFailureListener, OnCanceledListener {
    public final SuccessContinuation r;
    public final Completion s = new Completion();

    public s(SuccessContinuation r) {
        this.r = r;
    }

    @Override
    public void onSuccess(Object result) {
        // r is never run here: the result goes straight to the step's task, unlike Tasks, which
        // runs the continuation on it.
        s.source.trySetResult(result);
    }

    @Override
    public void onFailure(Exception error) {
        f(error);
    }

    @Override
    public void onCanceled() {
        s.q();
    }

    public void f(Exception error) {
        s.source.trySetException(error);
    }

    /** The step's own task: it ends with the result, the failure or a cancellation. */
    public static final class Completion {
        public final TaskCompletionSource<Object> source = new TaskCompletionSource<>();
        public boolean canceled;

        public Task<Object> task() {
            return source.getTask();
        }

        public void q() {
            canceled = true;
            source.trySetException(new CancellationException());
        }
    }
}
