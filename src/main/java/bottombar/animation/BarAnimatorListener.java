/*
 * Animator listener for the bottom app bar that clears the bar's l0_3 field to null when the
 * animation ends.
 */
package bottombar.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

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
        // Android calls onAnimationEnd after onAnimationCancel too, so this field is cleared
        // whether the animation finishes or is cancelled.
        this.bar.l0_3 = null;
    }
}
