/*
 * When the filter popup is dismissed, posts ResetClickableRunnable to the activity handler with a
 * 100 ms delay so the filter button becomes clickable again.
 */
package com.dalberix.simu.ui.activity;

import android.widget.PopupWindow;

class FundListPopupDismissListener implements PopupWindow.OnDismissListener {
    final FundListActivity activity;

    FundListPopupDismissListener(FundListActivity fundListActivity) {
        activity = fundListActivity;
    }

    @Override
    public void onDismiss() {
        activity.handler.postDelayed(new ResetClickableRunnable(this), 100L);
    }
}
