package bottombar.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

import internal.HiddenMembers;

/**
 * Clears the bar's modeAnimator when the animation ends. The framework also calls onAnimationEnd after a cancel.
 */
public final class BarAnimatorListener extends AnimatorListenerAdapter {

    public final BottomAppBar bar;

    public BarAnimatorListener(BottomAppBar bar) {
        this.bar = bar;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        HiddenMembers.set(this.bar, BottomAppBar.class, "modeAnimator", null);
    }
}
