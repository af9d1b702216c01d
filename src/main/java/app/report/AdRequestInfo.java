/*
 * Holds the request data for the ad URL: the publisher id, an app version string, optional query
 * and customParam text, and extra parameters in a TreeMap, which keeps them sorted by key. The
 * stored context is the application context of the one passed in. ReportBuildTask reads query,
 * pubId, appVersion and params.
 */
package app.report;

import a4.q70;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.android.gms.common.wrappers.Wrappers;

import java.util.TreeMap;

public final class AdRequestInfo {
    public final String pubId;
    public final Context context;
    public final String appVersion;
    public final TreeMap<String, String> params = new TreeMap<>();
    public String query;
    public String customParam;

    public AdRequestInfo(Context context, String pubId) {
        this.context = context.getApplicationContext();
        this.pubId = pubId;
        String packageName = context.getPackageName();
        String sb;
        try {
            // appVersion is the package name, a dash and its versionName, e.g.
            // com.example.app-2.1; if the package is not found, it ends in -missing instead.
            sb = packageName + "-" + Wrappers.packageManager(context).getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            q70.e("Unable to get package version name for reporting", e);
            sb = String.valueOf(packageName).concat("-missing");
        }
        this.appVersion = sb;
    }
}
