package a4;

/**
 * Stand-in for an ads-service message that makes builders.
 */
public class wn extends pn {

    public wn() {
    }

    public wn(pn source) {
        super(source);
    }

    /** A copy of this message. */
    public wn w() {
        return new wn(this);
    }

    /** A builder over this message, which is copied before the first write. */
    public on r() {
        on builder = new on();
        builder.r = this;
        builder.s = true;
        return builder;
    }
}
