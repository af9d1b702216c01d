package a4;

/**
 * Stand-in for an ads-service consumer.
 */
public interface si1 {
    void d(Object value);
}
