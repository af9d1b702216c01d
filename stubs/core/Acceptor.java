package core;

/**
 * Stand-in for the ads service's consumer of a connected service.
 */
public interface Acceptor {
    void onAccept(Object value);
}
