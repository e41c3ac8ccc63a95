package com.dalberix.simu.ui.activity;

import com.dalberix.simu.R;
import com.dalberix.simu.a.holder.ManagerFollowEvent;
import com.dalberix.simu.a.holder.SingletonHolder;

/**
 * Mirrors ManagerFollowSuccessRunnable for unfollowing: hide loading, show the not-followed icon,
 * set tag "0", post the event, then show a toast.
 */
class ManagerUnfollowSuccessRunnable implements Runnable {
    final ManagerDetailCallback callback;

    ManagerUnfollowSuccessRunnable(ManagerDetailCallback managerDetailCallback) {
        this.callback = managerDetailCallback;
    }

    @Override
    public void run() {
        this.callback.activity.hideLoading();
        this.callback.activity.titleBar.getRightImageBtn().setImageResource(R.drawable.ic_not_follow);
        // Tag "0" marks the manager as not followed, so the next long click sends request 500.
        this.callback.activity.titleBar.getRightImageBtn().setTag("0");
        // Follow and unfollow post the same field-less event type, so a subscriber cannot tell
        // from the event alone which one happened.
        SingletonHolder.getInstance().post(new ManagerFollowEvent());
        this.callback.activity.showToast("取消关注成功");
    }
}
