package com.dalberix.simu.ui.activity;

import com.dalberix.simu.R;
import com.dalberix.simu.a.holder.ManagerFollowEvent;
import com.dalberix.simu.a.holder.SingletonHolder;

/**
 * Applies a successful follow to the activity's title bar: hide loading, show the followed icon,
 * set tag "1", post ManagerFollowEvent, then show a toast. The image and the tag are set together,
 * so the icon and the state the click logic reads stay in step.
 */
class ManagerFollowSuccessRunnable implements Runnable {
    final ManagerDetailCallback callback;

    ManagerFollowSuccessRunnable(ManagerDetailCallback managerDetailCallback) {
        this.callback = managerDetailCallback;
    }

    @Override
    public void run() {
        this.callback.activity.hideLoading();
        this.callback.activity.titleBar.getRightImageBtn().setImageResource(R.drawable.ic_followed);
        // Tag "1" marks the manager as followed, and ManagerDetailItemListener reads it to pick
        // the next request.
        this.callback.activity.titleBar.getRightImageBtn().setTag("1");
        // Posts ManagerFollowEvent so subscribers see the change.
        SingletonHolder.getInstance().post(new ManagerFollowEvent());
        this.callback.activity.showToast("关注成功");
    }
}
