package com.dalberix.simu.ui.care;

import com.dalberix.a.a.model.DataResult;
import com.dalberix.simu.SimuApplication;
import com.dalberix.simu.ui.activity.BaseQuActivity;
import com.dalberix.simu.ui.request.DataListener;

/**
 * Success listener for OrgFragment.logout(). It calls logout on the application, then shows
 * the submit result with LogoutDoneListener as its listener.
 */
class LogoutCallback implements DataListener<String> {
    final OrgFragment page;

    LogoutCallback(OrgFragment orgfragment) {
        page = orgfragment;
    }

    @Override
    public void onData(int i, DataResult<String> result) {
        SimuApplication.getInstance().logout();
        ((BaseQuActivity) page.getActivity()).showSubmitSuccess(false, "\u6210\u529F\u9000\u51FA\u767B\u9646", new LogoutDoneListener(this));
    }
}
