package bottombar.animation;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import internal.HiddenMembers;

public final class BarTranslateCallback extends FloatingActionButton.OnVisibilityChangedListener {

    public final BottomAppBar bar;
    public final int position;

    public BarTranslateCallback(BottomAppBar bar, int position) {
        this.bar = bar;
        this.position = position;
    }

    /**
     * Moves the button horizontally to the bar's getFabTranslationX(position), then shows it with a
     * no-op callback, animated.
     */
    @Override
    public final void onHidden(FloatingActionButton fab) {
        fab.setTranslationX((Float) HiddenMembers.call(this.bar, BottomAppBar.class, "getFabTranslationX", new Class<?>[]{int.class}, this.position));
        fab.show(new FloatingActionButton.OnVisibilityChangedListener() {
            @Override
            public final void onShown(FloatingActionButton fab) {
            }
        });
    }
}
