/*
 * When the popup is dismissed, waits 100 ms on the activity's handler before making the right-side
 * views clickable again.
 */
package com.dalberix.simu.ui.activity;

import android.widget.PopupWindow;

class SearchResultPopupDismissListener implements PopupWindow.OnDismissListener {
    final SearchResultActivity activity;

    SearchResultPopupDismissListener(SearchResultActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        this.activity.handler.postDelayed(new SearchResultEnableClickRunnable(this), 100L);
    }
}
