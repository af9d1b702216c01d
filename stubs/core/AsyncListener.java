package core;

/**
 * Stand-in for the ads service's future callback: the outcome of an asynchronous call.
 */
public interface AsyncListener {
    void onSuccess(Object result);

    void onError(Throwable error);
}
