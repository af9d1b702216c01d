package bottombar.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

import internal.HiddenMembers;

public final class MenuReplaceListener extends AnimatorListenerAdapter {

    public boolean cancelled;
    public final BottomAppBar bar;
    public final ActionMenuView menuView;
    public final int offset;
    public final boolean animate;

    public MenuReplaceListener(BottomAppBar bar, ActionMenuView menuView, int offset, boolean animate) {
        this.bar = bar;
        this.menuView = menuView;
        this.offset = offset;
        this.animate = animate;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        // The framework still calls onAnimationEnd after a cancel. This flag makes that call skip
        // the menu swap and the translation.
        this.cancelled = true;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        if (!this.cancelled) {
            // Captured before pendingMenuResId is reset to 0 below.
            boolean menuReplaced = ((Integer) HiddenMembers.get(this.bar, BottomAppBar.class, "pendingMenuResId") != 0);
            if (menuReplaced) {
                int menu = (Integer) HiddenMembers.get(this.bar, BottomAppBar.class, "pendingMenuResId");
                // Reset before inflating, so a pending menu id is applied only once.
                HiddenMembers.set(this.bar, BottomAppBar.class, "pendingMenuResId", 0);
                this.bar.getMenu().clear();
                this.bar.inflateMenu(menu);
            }

            // After a swap, the translation is posted to a later pass of the view's queue;
            // otherwise it runs at once.
            if (menuReplaced) {
                this.menuView.post(new MenuTranslateRunnable(this.bar, this.menuView, this.offset, this.animate));
            } else {
                new MenuTranslateRunnable(this.bar, this.menuView, this.offset, this.animate).run();
            }
        }
    }
}
