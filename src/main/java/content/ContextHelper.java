package content;

/**
 * Shared lock for context resource lookups.
 */
public final class ContextHelper {
    public static final Object lock = new Object();
}
