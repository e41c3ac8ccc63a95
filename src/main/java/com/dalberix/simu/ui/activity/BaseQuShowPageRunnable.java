package com.dalberix.simu.ui.activity;

/**
 * Dismisses the activity's mainDialog through dismissDialog.
 */
class BaseQuShowPageRunnable implements Runnable {
    final BaseQuActivity activity;

    BaseQuShowPageRunnable(BaseQuActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.dismissDialog(this.activity.mainDialog);
    }
}
