package com.dalberix.simu.ui.activity;

/**
 * Its toast text is fixed; the constructor takes no server message to show instead.
 */
class ManagerFollowFailRunnable implements Runnable {
    final ManagerDetailCallback callback;

    ManagerFollowFailRunnable(ManagerDetailCallback managerDetailCallback) {
        this.callback = managerDetailCallback;
    }

    @Override
    public void run() {
        // Only shows a toast, leaving the button image and tag unchanged.
        this.callback.activity.showToast("关注失败，请稍后重试");
    }
}
