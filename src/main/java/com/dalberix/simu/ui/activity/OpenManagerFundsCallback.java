/*
 * Message callback that takes the manager detail info and opens ManageFundsListActivity in manager
 * mode for that manager's id.
 */
package com.dalberix.simu.ui.activity;

import android.content.Intent;

import com.dalberix.simu.entity.fund.ManagerDetailInfo;
import com.dalberix.simu.entity.fund.ManagerInfo;
import com.dalberix.simu.runtime.MessageCallback;

class OpenManagerFundsCallback implements MessageCallback {
    final ManagerDetailActivity activity;

    OpenManagerFundsCallback(ManagerDetailActivity managerDetailActivity) {
        this.activity = managerDetailActivity;
    }

    @Override
    public void onResult(Object resultObj) {
        ManagerDetailInfo info = (ManagerDetailInfo) resultObj;
        // A null result, or one without manager_info, is ignored. A result of another type throws
        // ClassCastException on the cast above.
        if (info != null && info.manager_info != null) {
            Intent intent = new Intent(this.activity.context, ManageFundsListActivity.class);
            intent.putExtra(ManageFundsListActivity.LIST_TYPE_KEY, ManageFundsListActivity.TYPE_MANAGER);
            intent.putExtra(ManagerInfo.MANAGER_ID, info.manager_info.id);
            this.activity.startActivity(intent);
        }
    }
}
