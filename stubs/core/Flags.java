package core;

/**
 * Stand-in for the ads service's setting flags.
 */
public final class Flags {
    public static final Flag DEFER_PINGS = new Flag("defer_pings", Boolean.FALSE);
}
