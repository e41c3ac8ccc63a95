package com.dalberix.simu.ui.activity;

import com.dalberix.simu.R;
import com.dalberix.simu.common.holder.FollowChangedEvent;
import com.dalberix.simu.a.holder.SingletonHolder;

class FollowSuccessRunnable implements Runnable {
    final ManagerDetailCallback callback;

    FollowSuccessRunnable(ManagerDetailCallback managerDetailCallback) {
        this.callback = managerDetailCallback;
    }

    @Override
    public void run() {
        this.callback.activity.hideLoading();
        this.callback.activity.titleBar.getRightImageBtn().setImageResource(R.drawable.ic_followed);
        // Tag "1" marks the manager as followed, and ManagerDetailItemListener reads it to pick
        // the next request.
        this.callback.activity.titleBar.getRightImageBtn().setTag("1");
        // Posts FollowChangedEvent so subscribers see the change.
        SingletonHolder.getInstance().post(new FollowChangedEvent());
        this.callback.activity.showToast("关注成功");
    }
}
