/*
 * Runnable wrapper that calls initData on the given activity when run, on whatever thread runs it.
 */
package com.dalberix.simu.ui.activity;

class BaseQuInitRunnable implements Runnable {
    final BaseQuActivity activity;

    BaseQuInitRunnable(BaseQuActivity baseQuActivity) {
        activity = baseQuActivity;
    }

    @Override
    public void run() {
        activity.initData();
    }
}
