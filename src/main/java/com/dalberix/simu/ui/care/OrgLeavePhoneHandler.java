/*
 * Handler for OrgFragment's ll_menu_phone_zx id. It opens LeavePhoneListActivity through the
 * fragment and ignores the object passed in.
 */
package com.dalberix.simu.ui.care;

import com.dalberix.simu.runtime.MessageCallback;
import com.dalberix.simu.ui.activity.LeavePhoneListActivity;

class OrgLeavePhoneHandler implements MessageCallback {
    final OrgFragment page;

    OrgLeavePhoneHandler(OrgFragment orgfragment) {
        page = orgfragment;
    }

    @Override
    public void onResult(Object obj) {
        page.startActivity(LeavePhoneListActivity.class);
    }
}
