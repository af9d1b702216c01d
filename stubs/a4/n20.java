package a4;

/**
 * Stand-in for an ads-service listener of a value.
 */
public class n20 {
    public Object received;

    public void j(Object value) {
        this.received = value;
    }
}
