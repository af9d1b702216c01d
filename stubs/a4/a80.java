package a4;

import java.util.concurrent.Executor;

/**
 * Stand-in for the ads service's executors; f runs a task at once.
 */
public final class a80 {
    public static final Executor f = Runnable::run;
}
