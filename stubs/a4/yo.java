package a4;

/**
 * Stand-in for a value written into an ads-service message.
 */
public class yo {
}
