/*
 * Runs 100 ms after the filter popup closes and reaches the fund list through the dismiss
 * listener's activity to make the filter button clickable again.
 */
package com.dalberix.simu.ui.activity;

class ResetClickableRunnable implements Runnable {
    final FundListPopupDismissListener listener;

    ResetClickableRunnable(FundListPopupDismissListener fundListPopupDismissListener) {
        listener = fundListPopupDismissListener;
    }

    @Override
    public void run() {
        listener.activity.filterButton.setClickable(true);
    }
}
