package a4;

/**
 * Stand-in for an ads-service consumer.
 */
public interface vq0 {
    void d(Object value);
}
