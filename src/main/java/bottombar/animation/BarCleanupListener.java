/*
 * Animator listener for the bottom app bar that clears the bar's m0 field to null when the
 * animation ends.
 */
package bottombar.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class BarCleanupListener extends AnimatorListenerAdapter {

    public final BottomAppBar bar;

    public BarCleanupListener(BottomAppBar bar) {
        this.bar = bar;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Android calls onAnimationEnd after a cancel as well, so m0 is reset on both finished and
        // cancelled runs.
        this.bar.m0 = null;
    }
}
