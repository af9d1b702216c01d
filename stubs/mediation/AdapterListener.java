package mediation;

/**
 * Stand-in for the Mobile Ads mediation interstitial listener; nothing is called through it.
 */
public interface AdapterListener {
}
