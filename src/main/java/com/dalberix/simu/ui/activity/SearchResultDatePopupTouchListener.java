package com.dalberix.simu.ui.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * The date-popup twin of SearchResultGroupPopupTouchListener. datePopup is read when the touch
 * arrives, not when the listener is built.
 */
class SearchResultDatePopupTouchListener implements View.OnTouchListener {
    final SearchResultActivity activity;

    SearchResultDatePopupTouchListener(SearchResultActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Any touch closes the date popup. Returning false passes the event on.
        this.activity.datePopup.dismiss();
        return false;
    }
}
