/*
 * Floating action button callback that moves the button horizontally to the x offset the bar
 * computes for a stored position, then calls the button's m with a no-op callback.
 */
package bottombar.animation;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class BarTranslateCallback extends FloatingActionButton.a_2 {

    public final BottomAppBar bar;
    public final int position;

    public BarTranslateCallback(BottomAppBar bar, int position) {
        this.bar = bar;
        this.position = position;
    }

    @Override
    public final void a(FloatingActionButton fab) {
        // The position stored at construction is passed unchanged to A, and A's result is used
        // directly as the translation.
        fab.setTranslationX(this.bar.A(this.position));
        // The anonymous callback's b does nothing.
        fab.m(new FloatingActionButton.a_2() {
            @Override
            public final void b() {
            }
        }, true);
    }
}
