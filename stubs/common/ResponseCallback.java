package common;

/**
 * Stand-in for the ads web view's reply to a loaded page.
 */
public interface ResponseCallback {
    void sendHtmlLoaded(boolean loaded);
}
