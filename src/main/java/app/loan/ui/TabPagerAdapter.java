package app.loan.ui;

import android.view.View;
import android.view.ViewGroup;

public final class TabPagerAdapter extends o1.a_2 {
    public int[] icons;
    public String[] titles;

    public TabPagerAdapter(String[] titles, int[] icons) {
        this.titles = titles;
        this.icons = icons;
    }

    /**
     * item must be the View added for that page, or the cast fails.
     */
    @Override
    public final void a(ViewGroup viewGroup, Object item) {
        viewGroup.removeView((View) item);
    }
}
