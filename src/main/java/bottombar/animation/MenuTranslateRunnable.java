package bottombar.animation;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

import internal.HiddenMembers;

/**
 * Sets the menu view's horizontal offset from the bar's getActionMenuViewTranslationX(menuView,
 * offset, animate). It either runs
 * directly or is posted by MenuReplaceListener.
 */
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
        this.menuView.setTranslationX((Integer) HiddenMembers.call(this.bar, BottomAppBar.class, "getActionMenuViewTranslationX",
                new Class<?>[]{ActionMenuView.class, int.class, boolean.class}, this.menuView, this.offset, this.animate));
    }
}
