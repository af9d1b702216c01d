package a4;

/**
 * Stand-in for an ads-service consumer.
 */
public interface nm {
    void d(Object value);
}
