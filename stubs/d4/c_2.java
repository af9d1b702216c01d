package d4;

/**
 * Stand-in for the Play services parcel helper; only read to load it.
 */
public final class c_2 {
    public static int a;
}
