/*
 * Last step of logout: when the success message fires its refresh, this posts ShowMainTabTask to
 * OrgFragment's handler, which it reaches through the LogoutCallback.
 */
package com.dalberix.simu.ui.care;

import com.dalberix.simu.data.RefreshListener;

class LogoutDoneListener implements RefreshListener {
    final LogoutCallback callback;

    LogoutDoneListener(LogoutCallback logoutcallback) {
        callback = logoutcallback;
    }

    @Override
    public void onRefresh() {
        callback.page.handler.post(new ShowMainTabTask(this));
    }
}
