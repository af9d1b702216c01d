/*
 * Dismisses a view at once on behalf of a SwipeDismissBehavior. When the behavior allows it, the
 * view is shifted one full width sideways, made fully transparent, and true is returned; otherwise
 * nothing changes and false is returned.
 */
package app.swipe;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;

import java.util.WeakHashMap;

import l0.a0_2;

import m0.d_2;

public final class SwipeDismissCallback implements d_2 {
    public final SwipeDismissBehavior behavior;

    public SwipeDismissCallback(SwipeDismissBehavior swipeDismissBehavior) {
        this.behavior = swipeDismissBehavior;
    }

    @Override
    public final boolean a(View view) {
        if (this.behavior.canSwipeDismissView(view)) {
            WeakHashMap<View, String> viewMap = a0_2.a;
            // A layout direction of 1 is right-to-left.
            boolean isRtl = a0_2.e_2.d(view) == 1;
            int i = this.behavior.swipeDirection;
            // Move the view off towards the left edge when the swipe direction and layout direction call for it.
            boolean offsetLeft = (i == 0 && isRtl) || (i == 1 && !isRtl);
            int width = view.getWidth();
            if (offsetLeft) {
                // Example: with width 300 in a left-to-right layout, direction 1 gives -300 and
                // direction 0 gives +300.
                width = -width;
            }
            a0_2.r(view, width);
            view.setAlpha(0.0f);
            return true;
        }
        return false;
    }
}
