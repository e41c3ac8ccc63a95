/*
 * Handler for the manager detail screen's delayed navigation messages. Code 123 opens the
 * manager's fund list and code 345 opens the company detail; in both, msg.obj carries the id.
 */
package com.dalberix.simu.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.dalberix.simu.entity.fund.CompanyInfo;
import com.dalberix.simu.entity.fund.ManagerInfo;

class ManagerDetailHandler extends Handler {
    final ManagerDetailActivity activity;

    ManagerDetailHandler(ManagerDetailActivity managerDetailActivity) {
        this.activity = managerDetailActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 123:
                Intent intent = new Intent(this.activity.context, ManageFundsListActivity.class);
                intent.putExtra(ManageFundsListActivity.LIST_TYPE_KEY, ManageFundsListActivity.TYPE_MANAGER);
                // msg.obj must be non-null. Its string form becomes the manager id for a
                // TYPE_MANAGER list.
                intent.putExtra(ManagerInfo.MANAGER_ID, msg.obj.toString());
                this.activity.startActivity(intent);
                return;
            case 345:
                Intent companyIntent = new Intent(this.activity.context, CompanyDetailActivity.class);
                // Code 345 is the message CompanyClickListener sends, with the company id, after
                // its 200 ms delay.
                companyIntent.putExtra(CompanyInfo.COMPANY_ID, msg.obj.toString());
                this.activity.startActivity(companyIntent);
                return;
            default:
                return;
        }
    }
}
