package common;

/**
 * Stand-in for an expression of the ads service's small expression language.
 */
public abstract class Expression {
}
