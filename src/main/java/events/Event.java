package events;

import com.google.android.datatransport.Priority;

/**
 * An event carrying a payload, with the default priority and no code.
 */
public final class Event<T> extends com.google.android.datatransport.Event<T> {
    /**
     * Both fields are fixed at construction, so equals and hashCode stay stable for the object's
     * lifetime.
     */
    public final T payload;
    public final Priority priority;

    public Event(Object payload) {
        // Unchecked cast; a wrong payload type only fails later, where the payload is used as T.
        this.payload = (T) payload;
        this.priority = Priority.DEFAULT;
    }

    @Override
    public final Priority getPriority() {
        return priority;
    }

    @Override
    public final Integer getCode() {
        return null;
    }

    @Override
    public final T getPayload() {
        return payload;
    }

    /**
     * Matches any transport event with a null code and equal payload and priority. The payload must
     * not be null.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof com.google.android.datatransport.Event)) return false;
        com.google.android.datatransport.Event that = (com.google.android.datatransport.Event) obj;
        return that.getCode() == null
                && this.payload.equals(that.getPayload())
                && this.priority.equals(that.getPriority());
    }

    @Override
    public final int hashCode() {
        // Code, payload and priority are mixed in the same order each time, so equal events get
        // equal hashes.
        int h = 1;
        h *= 1000003;
        h ^= 0; // code is always null
        h *= 1000003;
        h ^= payload.hashCode();
        h *= 1000003;
        h ^= priority.hashCode();
        return h;
    }

    @Override
    public final String toString() {
        return "Event{" +
                "code=" +
                "null" +
                ", payload=" +
                payload +
                ", priority=" +
                priority +
                "}";
    }
}
