/*
 * Declares two no-argument callbacks, onAdLoaded and onAdFailed, for implementers.
 */
package app.report;

public interface ReportListener {
    void onAdLoaded();

    void onAdFailed();
}
