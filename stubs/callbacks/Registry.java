package callbacks;

/**
 * Stand-in for an ads-service registry interface; HashManager declares itself one, and nothing is called through it.
 */
public interface Registry {
}
