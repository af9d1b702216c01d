package a4;

/**
 * Stand-in for an ads-service constant; only read to load it.
 */
public final class df2 {
    public static int Y;
}
