package k4;

/**
 * Stand-in for a measurement setting flag: its name (a), and its value or default (a(Object)).
 */
public final class m1_2 {
    public final String a;
    public final Object defaultValue;

    public m1_2(String name, Object defaultValue) {
        this.a = name;
        this.defaultValue = defaultValue;
    }

    public Object a(Object value) {
        return value == null ? defaultValue : value;
    }
}
