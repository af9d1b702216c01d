package a4;

/**
 * Stand-in for an ads-service asynchronous function: input to a future.
 */
public interface c31 {
    ly1 c(s30 input);
}
