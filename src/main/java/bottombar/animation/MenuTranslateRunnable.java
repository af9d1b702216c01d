/*
 * Runnable that sets the action menu view's horizontal translation to the value the bar's z
 * returns for that view, offset and animate flag. MenuReplaceListener either runs it directly or
 * posts it to the view.
 */
package bottombar.animation;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class MenuTranslateRunnable implements Runnable {

    public final BottomAppBar bar;
    public final ActionMenuView menuView;
    public final int offset;
    public final boolean animate;

    public MenuTranslateRunnable(BottomAppBar bar, ActionMenuView menuView, int offset, boolean animate) {
        this.bar = bar;
        this.menuView = menuView;
        this.offset = offset;
        this.animate = animate;
    }

    @Override
    public final void run() {
        // z is called when run executes, not at construction, so a posted instance uses the bar's
        // state at the moment it runs.
        this.menuView.setTranslationX(this.bar.z(this.menuView, this.offset, this.animate));
    }
}
