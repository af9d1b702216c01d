package callbacks;

/**
 * Stand-in for the Mobile Ads initialisation listener, called when the SDK is ready.
 */
public interface InitListener {
    void onInitialized();
}
