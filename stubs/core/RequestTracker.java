package core;

import java.util.ArrayList;

/**
 * Stand-in for the ads service's record of finished requests.
 */
public class RequestTracker {
    public final ArrayList<RequestStatus> records = new ArrayList<>();

    public void record(RequestStatus status) {
        records.add(status);
    }
}
