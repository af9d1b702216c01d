package core;

import android.content.Context;

/**
 * Stand-in for the ads service's web view, as seen by its ping callbacks.
 */
public interface AdWebView {
    Config getConfig();

    Info getInfo();

    Context getContext();

    /** Whether pings are queued rather than sent, and whether they may wait for a connection. */
    final class Config {
        public boolean queuePings;
        public boolean deferPings;
    }

    /** The application the ads are shown for. */
    final class Info {
        public String id;
    }
}
