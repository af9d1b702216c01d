package o4;

/**
 * Stand-in for the Tasks executors; b is the direct one.
 */
public final class k_2 {
    public static final v_2 b = new v_2();
}
