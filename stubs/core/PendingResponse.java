package core;

/**
 * Stand-in for an ads-service response held until its outcome is known.
 */
public class PendingResponse {
    public boolean released;

    public static void release(PendingResponse response) {
        if (response != null) {
            response.released = true;
        }
    }
}
