package com.dalberix.simu.ui.activity;

class FollowFailRunnable implements Runnable {
    final ManagerDetailCallback callback;

    FollowFailRunnable(ManagerDetailCallback managerDetailCallback) {
        this.callback = managerDetailCallback;
    }

    @Override
    public void run() {
        // Only shows a toast, leaving the button image and tag unchanged.
        this.callback.activity.showToast("关注失败，请稍后重试");
    }
}
