package core;

/**
 * Stand-in for the ads service's status of one request.
 */
public class RequestStatus {
    public boolean successful = true;

    public void setSuccessful(boolean successful) {
        this.successful = successful;
    }
}
