package drawable;

import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

public final class DrawableBoundsUtils {

    /**
     * Sets the bounds of the drawable's touch hotspot.
     */
    public static void applyBounds(Drawable drawable, int left, int top, int right, int bottom) {
        DrawableCompat.setHotspotBounds(drawable, left, top, right, bottom);
    }
}
