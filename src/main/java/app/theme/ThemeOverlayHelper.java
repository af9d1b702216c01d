/*
 * Wraps a context in the theme overlay named by materialThemeOverlay, read from the view's
 * attributes and default style. Nothing is wrapped when no overlay is set or the context already
 * uses that overlay. After wrapping, an explicit theme attribute is applied on top so it still
 * wins over the overlay; android:theme is preferred over the app's own theme attribute.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.rennorix.compoundinterestcalculator.R;

import androidx.appcompat.view.ContextThemeWrapper;

public final class ThemeOverlayHelper {
    public static final int[] OVERLAY_ATTRS = {R.attr.materialThemeOverlay};
    // android.R.attr.theme, then the app's own theme attribute
    public static final int[] THEME_ATTRS = {android.R.attr.theme, R.attr.theme};

    public static Context wrapWithThemeOverlay(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        TypedArray overlayAttributes = context.obtainStyledAttributes(attributeSet, OVERLAY_ATTRS, defStyleAttr, defStyleRes);
        int resourceId = overlayAttributes.getResourceId(0, 0);
        overlayAttributes.recycle();
        // Only the direct wrapper's theme id is compared, which keeps the same overlay from being
        // stacked twice on an already wrapped context.
        boolean alreadyWrapped = context instanceof ContextThemeWrapper ? ((ContextThemeWrapper) context).getThemeResId() == resourceId : false;
        if (resourceId == 0 || alreadyWrapped) {
            return context;
        }
        ContextThemeWrapper themedContext = new ContextThemeWrapper(context, resourceId);
        // Read from the original context without default style, so only themes set on the view
        // itself are reapplied.
        TypedArray themeAttributes = context.obtainStyledAttributes(attributeSet, THEME_ATTRS);
        int resourceId2 = themeAttributes.getResourceId(0, 0);
        int resourceId3 = themeAttributes.getResourceId(1, 0);
        themeAttributes.recycle();
        if (resourceId2 == 0) {
            resourceId2 = resourceId3;
        }
        if (resourceId2 != 0) {
            themedContext.getTheme().applyStyle(resourceId2, true);
        }
        return themedContext;
    }
}
