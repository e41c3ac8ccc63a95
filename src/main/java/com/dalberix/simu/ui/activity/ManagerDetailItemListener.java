/*
 * Item listener for the manager detail screen. A click goes back, and a long click follows or
 * unfollows the manager depending on the title bar's right image button tag.
 */
package com.dalberix.simu.ui.activity;

import android.view.View;

import com.dalberix.util.device.DeviceUtils;
import com.dalberix.simu.ui.request.ItemListener;

class ManagerDetailItemListener implements ItemListener {
    final ManagerDetailActivity activity;

    ManagerDetailItemListener(ManagerDetailActivity managerDetailActivity) {
        this.activity = managerDetailActivity;
    }

    @Override
    public void onItemLongClick(int index, View view) {
        // tag "0" means the manager is not followed yet
        String tag = (String) this.activity.titleBar.getRightImageBtn().getTag();
        // The tag must be non-null, or equals throws. Any value other than "0" sends the unfollow
        // request. ManagerDetailCallback routes codes 500 and 501 to its follow or unfollow
        // runnables.
        if (tag.equals("0")) {
            this.activity.followManager(this.activity.context, this.activity.managerId, DeviceUtils.getDeviceId(this.activity.context), 500, this.activity.managerCallback);
        } else {
            this.activity.unfollowManager(this.activity.context, this.activity.managerId, DeviceUtils.getDeviceId(this.activity.context), 501, this.activity.managerCallback);
        }
    }

    @Override
    public void onItemClick(int index, View view) {
        this.activity.onBackPressed();
    }
}
