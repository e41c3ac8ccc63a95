package com.dalberix.simu.ui.activity;

import com.dalberix.simu.ui.view.CHTableScrollView;

/**
 * When run, scrolls the view to x offset scrollX with y kept at 0.
 */
class ManageFundsScrollRunnable implements Runnable {
    final ManageFundsListActivity activity;
    final CHTableScrollView view;
    final int scrollX;

    ManageFundsScrollRunnable(ManageFundsListActivity manageFundsListActivity, CHTableScrollView cHTableScrollView, int i) {
        this.activity = manageFundsListActivity;
        this.view = cHTableScrollView;
        this.scrollX = i;
    }

    @Override
    public void run() {
        this.view.scrollTo(this.scrollX, 0);
    }
}
