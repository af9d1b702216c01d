package a4;

/**
 * Stand-in for an ads-service request error with its reason code.
 */
public class x21 extends Exception {
    public final int reason;

    public x21(int reason) {
        super("Request failed, reason " + reason);
        this.reason = reason;
    }
}
