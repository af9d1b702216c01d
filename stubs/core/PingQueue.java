package core;

import java.util.ArrayList;

/**
 * Stand-in for the ads service's queue of pings to send later.
 */
public class PingQueue {
    public final ArrayList<PendingPing> pings = new ArrayList<>();

    public void add(PendingPing ping) {
        pings.add(ping);
    }
}
