package k4;

/**
 * Stand-in for the measurement setting flags; L is the test string flag.
 */
public final class n1_2 {
    public static final m1_2 L = new m1_2("test_string_flag", "---");
}
