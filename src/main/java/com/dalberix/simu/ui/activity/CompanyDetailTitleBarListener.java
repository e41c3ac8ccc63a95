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
        // A tag of "0" on the right image button sends the detail request (500); any other tag
        // sends the news request (501). Both use detailCallback. The tag must be a non-null
        // String.
        if(((String)this.activity.titleBar.getRightImageBtn().getTag()).equals("0")) {
            this.activity.requestCompanyDetail(this.activity.context, this.activity.companyId, DeviceUtils.getDeviceId2(this.activity.context), 500, this.activity.detailCallback);
        } else {
            this.activity.requestCompanyNews(this.activity.context, this.activity.companyId, DeviceUtils.getDeviceId2(this.activity.context), 501, this.activity.detailCallback);
        }
    }
}
