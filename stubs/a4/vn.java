package a4;

/**
 * Stand-in for an ads-service holder of a message (r).
 */
public class vn {
    public Object r;

    public vn(Object message) {
        this.r = message;
    }

    /** Takes the builder's message as the held one. */
    public void p(on builder) {
        this.r = builder.r;
    }
}
