package a4;

/**
 * Stand-in for an ads-service message builder: r is the message, s says it is still shared.
 */
public class on {
    public Object r;
    public boolean s;

    /** Copies the shared message, so writes do not reach the original. */
    public void l() {
        r = new wn((pn) r);
    }
}
