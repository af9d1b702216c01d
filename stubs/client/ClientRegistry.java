package client;

import core.Flag;

import java.util.HashMap;

/**
 * Stand-in for the ads service's client-wide registry, holding the flag values.
 */
public final class ClientRegistry {
    public static final ClientRegistry instance = new ClientRegistry();
    public final FlagValues flags = new FlagValues();

    /** Flag values set at run time; an unset flag has its default. */
    public static final class FlagValues {
        public final HashMap<String, Object> values = new HashMap<>();

        public Object get(Flag flag) {
            return values.containsKey(flag.name) ? values.get(flag.name) : flag.defaultValue;
        }
    }
}
