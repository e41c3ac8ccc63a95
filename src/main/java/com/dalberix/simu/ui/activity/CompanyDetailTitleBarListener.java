package com.dalberix.simu.ui.activity;

import android.view.View;

import com.dalberix.util.device.DeviceUtils;
import com.dalberix.simu.ui.request.ItemListener;

class CompanyDetailTitleBarListener implements ItemListener {
    final CompanyDetailActivity activity;

    CompanyDetailTitleBarListener(CompanyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int index, View view) {
        // A click on any title bar item acts as back.
        this.activity.onBackPressed();
    }

    @Override
    public void onItemLongClick(int index, View view) {
        // A tag of "0" on the right image button sends the follow request (500); any other tag,
        // or none before the detail has loaded, sends the unfollow request (501). Both use
        // companyDetailCallback.
        if("0".equals(this.activity.titleBar.getRightImageBtn().getTag())) {
            this.activity.followCompany(this.activity.context, this.activity.companyId, DeviceUtils.getDeviceId(this.activity.context), 500, this.activity.companyDetailCallback);
        } else {
            this.activity.unfollowCompany(this.activity.context, this.activity.companyId, DeviceUtils.getDeviceId(this.activity.context), 501, this.activity.companyDetailCallback);
        }
    }
}
