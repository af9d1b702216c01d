package a4;

/**
 * Stand-in for an ads-service future that has already failed.
 */
public class gy1 extends ly1 {

    public gy1(Throwable error) {
        this.done = true;
        this.error = error;
    }
}
