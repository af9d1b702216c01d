package app.report;

import a4.aa;

import android.content.Context;
import android.webkit.WebView;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Stand-in for the ads service's search-ad web view manager: it builds the signal helper in the background and gives the page's base URL.
 */
public class AdLoader {
    public final Context context;
    public final AdInfo adInfo;
    public final AdRequestInfo requestInfo;
    public final WebView webView;
    public final String base;
    public aa adData;
    public final Future<aa> future;

    public AdLoader(Context context, AdInfo adInfo, AdRequestInfo requestInfo, WebView webView, String base) {
        this.context = context;
        this.adInfo = adInfo;
        this.requestInfo = requestInfo;
        this.webView = webView;
        this.base = base;
        this.future = Executors.newSingleThreadExecutor().submit(new AdLoadTask(this));
    }

    public String baseUrl() {
        return base;
    }

    /** The ads SDK's version. */
    public static final class AdInfo {
        public final String id;

        public AdInfo(String id) {
            this.id = id;
        }
    }
}
