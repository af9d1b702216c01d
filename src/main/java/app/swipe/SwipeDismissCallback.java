package app.swipe;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.google.android.material.behavior.SwipeDismissBehavior;

import internal.HiddenMembers;

public final class SwipeDismissCallback implements AccessibilityViewCommand {
    public final SwipeDismissBehavior behavior;

    public SwipeDismissCallback(SwipeDismissBehavior swipeDismissBehavior) {
        this.behavior = swipeDismissBehavior;
    }

    /**
     * Returns false and leaves the view untouched when the behavior rejects it. Otherwise it moves
     * the view one full width sideways and hides it.
     */
    @Override
    public final boolean perform(View view, CommandArguments arguments) {
        if (this.behavior.canSwipeDismissView(view)) {
            boolean isRtl = ViewCompat.getLayoutDirection(view) == 1;
            int i = (Integer) HiddenMembers.get(this.behavior, SwipeDismissBehavior.class, "swipeDirection");
            // Move the view off towards the left edge when the swipe direction and layout direction call for it.
            boolean offsetLeft = (i == 0 && isRtl) || (i == 1 && !isRtl);
            // Example: a view 300 wide gets an offset of -300 when offsetLeft holds, and +300
            // otherwise.
            int width = view.getWidth();
            if (offsetLeft) {
                width = -width;
            }
            ViewCompat.offsetLeftAndRight(view, width);
            view.setAlpha(0.0f);
            return true;
        }
        return false;
    }
}
