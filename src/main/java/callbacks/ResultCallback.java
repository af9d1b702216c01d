/*
 * Holds three untyped objects whose meaning depends on the method called. As an acceptor it reads
 * them as a query request, a caller token and a schema version, and sends them through a service
 * proxy in one parcel. As an async listener it reads them as an ad web view, a URL pinger and a
 * ping queue, then either pings the URL at once or queues it with a network status.
 */
package callbacks;

import core.Acceptor;
import core.AdWebView;
import core.AsyncListener;
import core.Flag;
import core.Flags;
import core.ParcelWriter;
import core.PendingPing;
import core.PingQueue;
import core.QueryParcel;
import core.QueryRequest;
import core.QueryRequestBase;
import core.ServiceProxy;
import core.UrlPinger;

import android.os.Parcel;

import app.report.AdService;

import client.ClientRegistry;

import com.google.android.gms.ads.mediation.customevent.CustomEventAdapter;

import java.util.Objects;

import mediation.AdapterListener;

public final class ResultCallback implements AdapterCallback, Acceptor, AsyncListener {
    public final Object source;

    public final Object context;

    public final Object listener;

    /**
     * Stores the first adapter as context and the second as source, the reverse of the parameter
     * order.
     */
    public ResultCallback(CustomEventAdapter adapter, CustomEventAdapter source, AdapterListener listener) {
        this.context = adapter;
        this.source = source;
        this.listener = listener;
    }

    public ResultCallback(Object source, Object context,Object listener) {
        this.source = source;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final void onAccept(Object obj) {
        ServiceProxy proxy = (ServiceProxy)obj;
        QueryRequestBase request = (QueryRequestBase)source;
        String callerToken = (String)context;
        String schemaVersion = (String)listener;
        QueryRequest details = (QueryRequest)request ;
        QueryParcel parcelable = new QueryParcel(details.id, details.data);
        Parcel obtainAndWriteInterfaceToken = proxy.obtainParcel();
        ParcelWriter.writeParcelable(obtainAndWriteInterfaceToken, parcelable);
        obtainAndWriteInterfaceToken.writeString(callerToken);
        obtainAndWriteInterfaceToken.writeString(schemaVersion);
        // The parcel holds the request, then the token, then the version, and is sent with
        // transaction code 2; changing the write order changes the parcel layout.
        proxy.transact(2, obtainAndWriteInterfaceToken);
    }

    @Override
    public void onError(Throwable th) {

    }

    @Override
    public final void onSuccess(Object obj) {
        String adRequestUrl = (String) obj;
        // When the web view's config does not queue pings, the URL is pinged at once with a null
        // second argument and nothing is queued.
        if (!((AdWebView) source).getConfig().queuePings) {
            ((UrlPinger) context).ping(adRequestUrl, null);
            return;
        }
        AdService adService = AdService.INSTANCE;
        // Throws NullPointerException before anything is queued if the service has no config.
        Objects.requireNonNull(adService.config);
        long currentTimeMillis = System.currentTimeMillis();
        String applicationId = ((AdWebView) source).getInfo().id;
        boolean online = adService.networkInfo.isOnline(((AdWebView) source).getContext());
        // 2 when online, or when pings may be deferred while offline; otherwise 1
        int networkStatus = 1;
        // For example, offline with the flag true and deferPings true gives 2, while offline with
        // either one false keeps 1.
        if(!online) {
            Flag rpVar = Flags.DEFER_PINGS;
            if(((Boolean) ClientRegistry.instance.flags.get(rpVar)) && ((AdWebView) source).getConfig().deferPings) {
                networkStatus = 2;
            }
        } else {
            networkStatus = 2;
        }
        // The timestamp is taken before the network check, so it marks when the result arrived.
        PendingPing adUpload = new PendingPing(currentTimeMillis, applicationId, adRequestUrl, networkStatus);
        ((PingQueue) listener).add(adUpload);
    }
}
