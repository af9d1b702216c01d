package common;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Stand-in for the ads web view's message bridge; a sent message is kept in channel.sent.
 */
public class WebBridge {
    public final Channel channel = new Channel();

    public static final class Channel {
        public final ArrayList<HashMap<String, String>> sent = new ArrayList<>();

        public void send(HashMap<String, String> message) {
            sent.add(message);
        }
    }
}
