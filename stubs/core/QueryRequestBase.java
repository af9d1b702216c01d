package core;

/**
 * Stand-in for the base of the ads service's query requests.
 */
public class QueryRequestBase {
}
