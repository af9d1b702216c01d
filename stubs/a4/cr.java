package a4;

/**
 * Stand-in for an ads-service URL flag: d is the search page's host and path.
 */
public final class cr {
    public static final cr d = new cr("example.com/search");
    public final Object value;

    public cr(Object value) {
        this.value = value;
    }

    public Object e() {
        return value;
    }
}
