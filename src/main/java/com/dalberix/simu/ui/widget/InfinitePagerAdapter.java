/*
 * Wraps a PagerAdapter so that a pager can loop. With more than one page, a copy of the last page
 * sits before the first page and a copy of the first sits after the last. Every pager position is
 * mapped back to a real adapter position before the call is delegated.
 */
package com.dalberix.simu.ui.widget;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class InfinitePagerAdapter extends PagerAdapter {
    final AutoScrollViewPager pager;
    private PagerAdapter adapter;

    public InfinitePagerAdapter(AutoScrollViewPager pager, PagerAdapter adapter) {
        this.pager = pager;
        this.adapter = adapter;
    }

    @Override
    public int getCount() {
        // one extra page on each side when looping
        return adapter.getCount() > 1 ? adapter.getCount() + 2 : adapter.getCount();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return adapter.isViewFromObject(view, object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // With 3 real pages, the five positions 0 to 4 map to 2, 0, 1, 2, 0; with one page there
        // are no extra pages and position 0 maps to 0.
        if (position == 0) {
            return adapter.instantiateItem(container, adapter.getCount() - 1);
        } else if (position == adapter.getCount() + 1) {
            return adapter.instantiateItem(container, 0);
        } else {
            return adapter.instantiateItem(container, position - 1);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The same mapping as instantiateItem.
        adapter.destroyItem(container, position == 0 ? adapter.getCount() - 1 : position == adapter.getCount() + 1 ? 0 : position - 1, object);
    }
}
