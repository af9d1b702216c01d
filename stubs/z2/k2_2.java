package z2;

/**
 * Stand-in for an ads-service source of a value (q).
 */
public class k2_2 {
    public final Object q;

    public k2_2(Object q) {
        this.q = q;
    }
}
