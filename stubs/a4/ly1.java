package a4;

import java.util.ArrayList;
import java.util.concurrent.Executor;

/**
 * Stand-in for an ads-service future: listeners run once it is done.
 */
public class ly1 {
    public boolean done;
    public Object value;
    public Throwable error;
    public final ArrayList<Runnable> listeners = new ArrayList<>();

    public void b(Runnable listener, Executor executor) {
        Runnable task = () -> executor.execute(listener);
        synchronized (this) {
            if (!done) {
                listeners.add(task);
                return;
            }
        }
        task.run();
    }

    public void set(Object value) {
        ArrayList<Runnable> toRun;
        synchronized (this) {
            if (done) return;
            done = true;
            this.value = value;
            toRun = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Runnable task : toRun) {
            task.run();
        }
    }
}
