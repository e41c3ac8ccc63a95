/*
 * Runnable that asks the input method manager to show the soft keyboard for replyEditText using
 * SHOW_IMPLICIT, which marks it as an implicit request the system may decline.
 */
package com.dalberix.simu.ui.activity;

import android.view.inputmethod.InputMethodManager;

class LeaveWordListShowKeyboardRunnable implements Runnable {
    final LeaveWordListActivity activity;
    final InputMethodManager manager;

    LeaveWordListShowKeyboardRunnable(LeaveWordListActivity leaveWordListActivity, InputMethodManager inputMethodManager) {
        activity = leaveWordListActivity;
        manager = inputMethodManager;
    }

    @Override
    public void run() {
        manager.showSoftInput(activity.replyEditText, InputMethodManager.SHOW_IMPLICIT);
    }
}
