package core;

/**
 * Stand-in for the ads service's URL pinger.
 */
public interface UrlPinger {
    void ping(String url, Object headers);
}
