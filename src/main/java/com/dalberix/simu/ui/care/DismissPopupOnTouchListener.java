/*
 * Dismisses the filter popup on any touch that reaches its content view, and returns false so the
 * touch is not marked consumed.
 */
package com.dalberix.simu.ui.care;

import android.view.MotionEvent;
import android.view.View;

class DismissPopupOnTouchListener implements View.OnTouchListener {
    final LatestNewsFragment owner;


    DismissPopupOnTouchListener(LatestNewsFragment owner) {
        this.owner = owner;
    }

    public boolean onTouch(View v, MotionEvent event) {
        owner.popupWindow.dismiss();
        return false;
    }
}
