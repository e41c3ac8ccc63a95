/*
 * Translates page events from the looping pager, whose edge copies sit at positions 0 and count +
 * 1, into real page indices for a wrapped listener. It also repositions the pager once scrolling
 * becomes idle.
 */
package com.dalberix.simu.ui.widget;

import android.support.v4.view.ViewPager;

class LoopPageChangeListener implements ViewPager.OnPageChangeListener {
    final AutoScrollViewPager pager;
    private ViewPager.OnPageChangeListener listener;
    /**
     * Set when an edge copy is selected; the next interior selection is then not forwarded, and
     * the flag is cleared.
     */
    private boolean wrapping;

    public LoopPageChangeListener(AutoScrollViewPager pager, ViewPager.OnPageChangeListener listener) {
        this.pager = pager;
        this.listener = listener;
    }

    @Override
    public void onPageSelected(int position) {
        // positions 0 and count + 1 are the duplicated edge pages
        if (position == 0) {
            listener.onPageSelected(pager.innerAdapter.getCount() - 1);
            wrapping = true;
        } else if (position == pager.innerAdapter.getCount() + 1) {
            listener.onPageSelected(0);
            wrapping = true;
        } else if (!wrapping) {
            listener.onPageSelected(position - 1);
            wrapping = false;
        } else {
            wrapping = false;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                  int positionOffsetPixels) {
        listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

        // The pager is moved only when idle, and the wrapped listener still receives every state
        // afterwards.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            if (pager.getCurrentItem() + 1 == 0) {
                pager.setCurrentItem(pager.innerAdapter.getCount() - 1, pager.smoothScroll);
            } else if (pager.getCurrentItem() + 1 == pager.innerAdapter.getCount() + 1) {
                pager.setCurrentItem(0, false);
            }
        }

        listener.onPageScrollStateChanged(state);

    }
}
