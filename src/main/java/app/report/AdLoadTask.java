/*
 * Callable whose call() passes the loader's context to y9.p, then returns an aa wrapping a new z9
 * built from that context and the loader's adInfo id.
 */
package app.report;

import a4.aa;
import a4.y9;
import a4.z9;

import android.content.Context;

import java.util.concurrent.Callable;

public final class AdLoadTask implements Callable {
    public final AdLoader loader;

    public AdLoadTask(AdLoader loader) {
        this.loader = loader;
    }

    @Override
    public final Object call() {
        Context context = this.loader.context;
        int flags = z9.S;
        y9.p(context, false);
        return new aa(new z9(context, this.loader.adInfo.id, false));
    }
}
