package core;

/**
 * Stand-in for a ping waiting in the ads service's queue.
 */
public final class PendingPing {
    public final long time;
    public final String appId;
    public final String url;
    public final int networkStatus;

    public PendingPing(long time, String appId, String url, int networkStatus) {
        this.time = time;
        this.appId = appId;
        this.url = url;
        this.networkStatus = networkStatus;
    }
}
