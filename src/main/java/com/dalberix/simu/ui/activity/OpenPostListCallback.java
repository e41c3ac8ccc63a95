/*
 * Message callback that opens PostListActivity with list type 2 for the manager in the given
 * detail info.
 */
package com.dalberix.simu.ui.activity;

import android.content.Intent;

import com.dalberix.simu.entity.fund.ManagerDetailInfo;
import com.dalberix.simu.entity.fund.ManagerInfo;
import com.dalberix.simu.runtime.MessageCallback;

class OpenPostListCallback implements MessageCallback {
    final ManagerDetailActivity activity;

    OpenPostListCallback(ManagerDetailActivity managerDetailActivity) {
        this.activity = managerDetailActivity;
    }

    @Override
    public void onResult(Object resultObj) {
        ManagerDetailInfo info = (ManagerDetailInfo) resultObj;
        // Nothing opens when the info or its manager_info is null. The cast needs a
        // ManagerDetailInfo or null.
        if (info != null && info.manager_info != null) {
            Intent intent = new Intent(this.activity.context, PostListActivity.class);
            intent.putExtra("LIST_TYPE", 2);
            intent.putExtra(ManagerInfo.MANAGER_ID, info.manager_info.id);
            this.activity.startActivity(intent);
        }
    }
}
