package common;

/**
 * Stand-in for the code a function is called by in the ads service's expression language.
 */
public final class Alias {
    public final int code;

    public Alias(int code) {
        this.code = code;
    }
}
