package a4;

/**
 * Stand-in for the ads service's error for a URL it cannot process.
 */
public class ba extends Exception {

    public ba(String message) {
        super(message);
    }
}
