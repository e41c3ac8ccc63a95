/*
 * Because mainDialog is read when run() executes, not when the runnable is built, it dismisses
 * whatever dialog the field holds at that moment.
 */
package com.dalberix.simu.ui.activity;

/**
 * Dismisses the activity's mainDialog through dismissDialog.
 */
class BaseQuDismissMainRunnable implements Runnable {
    final BaseQuActivity activity;

    BaseQuDismissMainRunnable(BaseQuActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.dismissDialog(this.activity.mainDialog);
    }
}
