/*
 * Global layout listener that, on every layout pass, finds where dialogView sits on screen and
 * closes the reply dialog when that view has moved low on the display.
 */
package com.dalberix.simu.ui.activity;

import android.util.DisplayMetrics;
import android.view.ViewTreeObserver;

import com.dalberix.util.LogUtils;

class LeaveWordListLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final LeaveWordListActivity activity;

    LeaveWordListLayoutListener(LeaveWordListActivity leaveWordListActivity) {
        activity = leaveWordListActivity;
    }

    @Override
    public void onGlobalLayout() {
        LogUtils.logError("layout changed!");
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // For example, on a 2000-pixel-high display the limit is 1200, so a dialogView top at y
        // 1300 dismisses a showing dialog.
        int heightPixels = displayMetrics.heightPixels;
        int[] location = new int[2];
        // Without a dialogView, nothing is measured.
        if (activity.dialogView != null) {
            activity.dialogView.getLocationOnScreen(location);
            // 对话框视图位于屏幕下方 60% 以下时关闭回复对话框
            if (location[1] > heightPixels * 0.6d && activity.replyDialog != null && activity.replyDialog.isShowing()) {
                activity.replyDialog.dismiss();
            }
        }
    }
}
