/*
 * Click listener that opens a manager's company. It sends message code 345, carrying the company
 * id, to the activity's eventHandler after a 200 ms delay.
 */
package com.dalberix.simu.ui.activity;

import android.os.Message;
import android.view.View;

import com.dalberix.simu.entity.fund.ManagerInfo;

class CompanyClickListener implements View.OnClickListener {
    final ManagerDetailActivity activity;
    final ManagerInfo info;

    CompanyClickListener(ManagerDetailActivity managerDetailActivity, ManagerInfo managerInfo) {
        this.activity = managerDetailActivity;
        this.info = managerInfo;
    }

    @Override
    public void onClick(View view) {
        // Any pending 345 message is dropped first, so quick repeat taps lead to one navigation.
        // For example, taps 100 ms apart open the company once, 200 ms after the second tap.
        this.activity.eventHandler.removeMessages(345);
        Message msg = Message.obtain();
        msg.what = 345;
        msg.obj = this.info.company_id;
        this.activity.eventHandler.sendMessageDelayed(msg, 200);
    }
}
