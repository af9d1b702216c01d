package app.report;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Stand-in for the ads service's singleton: its configuration and network state.
 */
public final class AdService {
    public static final AdService INSTANCE = new AdService();
    public Object config;
    public final Network networkInfo = new Network();

    public static final class Network {

        public boolean isOnline(Context context) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            return info != null && info.isConnected();
        }
    }
}
