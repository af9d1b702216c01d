package core;

/**
 * Stand-in for the scope an ads-service expression is evaluated in.
 */
public class Scope {
}
