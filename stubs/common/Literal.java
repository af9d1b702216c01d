package common;

/**
 * Stand-in for a number in the ads service's expression language.
 */
public final class Literal extends Expression {
    public final double value;

    public Literal(double value) {
        this.value = value;
    }
}
