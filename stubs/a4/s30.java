package a4;

/**
 * Stand-in for an ads-service input to a pending request.
 */
public class s30 {
}
