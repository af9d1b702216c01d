package client;

/**
 * Stand-in for the Mobile Ads video controller proxy; nothing is called on it.
 */
public class VideoControllerProxy {
}
