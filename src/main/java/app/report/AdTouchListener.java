/*
 * Forwards each touch on the attached view to the loader's current adData through b when adData is
 * set, and returns false so the touch is never consumed.
 */
package app.report;

import a4.aa;

import android.view.MotionEvent;
import android.view.View;

public final class AdTouchListener implements View.OnTouchListener {
    public final AdLoader loader;

    public AdTouchListener(AdLoader loader) {
        this.loader = loader;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        aa adData = this.loader.adData;
        if (adData != null) {
            adData.b(motionEvent);
        }
        return false;
    }
}
