/*
 * Touch listener that closes the filter popup on any touch event it receives.
 */
package com.dalberix.simu.ui.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * 触摸时关闭弹出的筛选栏
 */
class FundListPopupTouchListener implements View.OnTouchListener {
    final FundListActivity activity;

    FundListPopupTouchListener(FundListActivity fundListActivity) {
        activity = fundListActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.filterPopup.dismiss();
        // Returning false leaves the event unconsumed, so the touched view still handles it as
        // usual.
        return false;
    }
}
