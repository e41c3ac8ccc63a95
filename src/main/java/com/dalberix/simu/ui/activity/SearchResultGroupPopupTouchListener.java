package com.dalberix.simu.ui.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * The group-popup twin of SearchResultDatePopupTouchListener. groupPopup is read when the touch
 * arrives, not when the listener is built.
 */
class SearchResultGroupPopupTouchListener implements View.OnTouchListener {
    final SearchResultActivity activity;

    SearchResultGroupPopupTouchListener(SearchResultActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Any touch closes the first popup. Returning false lets the event go on to other
        // handlers.
        this.activity.groupPopup.dismiss();
        return false;
    }
}
