package a4;

/**
 * Stand-in for an ads-service message with one value field.
 */
public class pn {
    public yo value;

    public pn() {
    }

    public pn(pn source) {
        this.value = source.value;
    }

    public static void y(pn message, yo value) {
        message.value = value;
    }
}
