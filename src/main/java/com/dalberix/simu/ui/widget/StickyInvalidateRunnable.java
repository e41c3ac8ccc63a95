/*
 * Redraws the sticky view's strip of the scroll view about every 16 ms by reposting itself.
 */
package com.dalberix.simu.ui.widget;

class StickyInvalidateRunnable implements Runnable {
    final StickyScrollView scrollView;

    StickyInvalidateRunnable(StickyScrollView stickyScrollView) {
        scrollView = stickyScrollView;
    }

    @Override
    public void run() {
        if (scrollView.stickyView != null) {
            int l = scrollView.getViewLeft(scrollView.stickyView);
            int t = scrollView.getViewTop(scrollView.stickyView);
            int r = scrollView.getViewRight(scrollView.stickyView);
            // The strip ends at the scroll position plus the sticky view's height and offset.
            int bottom = scrollView.getScrollY()
                    + (scrollView.stickyView.getHeight() + scrollView.stickyOffset);
            scrollView.invalidate(l, t, r, bottom);
        }
        // It is reposted even when there is no sticky view, so it runs until it is removed from
        // the view's queue.
        scrollView.postDelayed(this, 16);
    }
}
