package o4;

import java.util.concurrent.Executor;

/**
 * Stand-in for the Tasks direct executor: it runs a task at once on the calling thread.
 */
public final class v_2 implements Executor {

    @Override
    public void execute(Runnable task) {
        task.run();
    }
}
