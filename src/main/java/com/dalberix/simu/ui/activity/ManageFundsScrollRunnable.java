package com.dalberix.simu.ui.activity;

import com.dalberix.simu.ui.view.CHTableScrollView;

/**
 * When run, scrolls the view to x offset scrollX with y kept at 0.
 */
class ManageFundsScrollRunnable implements Runnable {
    /**
     * Holds a view and an x offset, so a scroll can be posted and applied later. scrollTo sets an
     * absolute position, so running it twice leaves the view at the same offset.
     */
    final ManageFundsListActivity activity;
    final CHTableScrollView view;
    final int scrollX;

    ManageFundsScrollRunnable(ManageFundsListActivity manageFundsListActivity, CHTableScrollView view, int scrollX) {
        this.activity = manageFundsListActivity;
        this.view = view;
        this.scrollX = scrollX;
    }

    @Override
    public void run() {
        this.view.scrollTo(this.scrollX, 0);
    }
}
