package k4;

import java.util.HashMap;

/**
 * Stand-in for the measurement settings: s holds per-app flag values.
 */
public final class f_2 {
    public final Store s = new Store();

    public static final class Store {
        public final HashMap<String, String> values = new HashMap<>();

        /** The app's value for the flag, or null. */
        public String c(String appId, String name) {
            return values.get(appId + "/" + name);
        }
    }
}
