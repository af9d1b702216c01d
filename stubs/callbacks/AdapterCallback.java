package callbacks;

/**
 * Stand-in for the Mobile Ads custom-event interstitial listener; nothing is called through it.
 */
public interface AdapterCallback {
}
