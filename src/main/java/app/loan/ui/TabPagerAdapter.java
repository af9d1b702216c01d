/*
 * Drives a ViewPager over pages that already exist in its layout, pairing each page with a title.
 * getCount reads only the id array, so titles must be at least as long as icons.
 */
package app.loan.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public final class TabPagerAdapter extends PagerAdapter {
    public int[] icons;
    public String[] titles;

    public TabPagerAdapter(String[] titles, int[] icons) {
        this.titles = titles;
        this.icons = icons;
    }

    @Override
    public final void destroyItem(ViewGroup viewGroup, int position, Object item) {
        viewGroup.removeView((View) item);
    }

    /**
     * The pages are views already in the layout: icons holds their ids.
     */
    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int position) {
        return viewGroup.findViewById(this.icons[position]);
    }

    @Override
    public final boolean isViewFromObject(View view, Object item) {
        // The page object is the view itself, so an identity check is enough.
        return view == item;
    }

    @Override
    public final int getCount() {
        return this.icons.length;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return this.titles[position];
    }
}
