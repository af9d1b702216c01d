package a4;

/**
 * Stand-in for an ads-service owner of a value (m).
 */
public class ag2 {
    public final Object m;

    public ag2(Object m) {
        this.m = m;
    }
}
