/*
 * Receives the company-detail screen's API callbacks and passes the resulting UI work to the
 * activity's handler. onStart posts the loading task and onFinish posts the hide task. onSuccess
 * branches on the request code: 300 stores the loaded detail and posts a refresh, while 500 and
 * 501 post follow or unfollow outcome tasks.
 */
package com.dalberix.simu.ui.activity;

import com.dalberix.common.http.ApiCallback;
import com.dalberix.a.a.model.DataResult;
import com.dalberix.simu.entity.fund.CompanyDetailInfo;

class CompanyDetailCallback extends ApiCallback<DataResult> {
    final CompanyDetailActivity activity;

    CompanyDetailCallback(CompanyDetailActivity companydetailactivity) {
        super();
        activity = companydetailactivity;
    }

    @Override
    public void onFinish(int requestCode) {
        activity.handler.post(new CompanyDetailHideLoadingTask(this));
    }

    @Override
    public void onSuccess(int requestCode, DataResult data) {
        // Request codes other than 300, 500 and 501 match no case and do nothing.
        switch (requestCode) {
        case 300:
            if (data.isSuccess()) {
                // The detail is stored before the refresh is posted, so the runnable sees the new
                // data when it runs.
                activity.companyDetail = (CompanyDetailInfo) data.getData();
                activity.handler.post(new CompanyRefreshRunnable(this));
                return;
            } else {
                activity.handler.post(new UnfollowErrorTask(this, data.getMessage()));
                return;
            }
        case 500:
            if (data.isSuccess()) {
                activity.handler.post(new FollowSuccessTask(this));
            } else {
                // Unlike the other branches, this one shows the error tip directly on the
                // callback's thread, before the failure task is posted.
                activity.showErrorTip(data.getMessage());
                activity.handler.post(new FollowErrorTask(this));
            }
            break;

        case 501:
            if (data.isSuccess()) {
                activity.handler.post(new UnfollowSuccessTask(this));
            } else {
                activity.handler.post(new UnfollowFailTask(this));
            }
            break;
        }
    }

    @Override
    public void onFailure(int requestCode, String errorMsg) {
        activity.handler.post(new CompanyDetailErrorRunnable(this, errorMsg));
    }

    @Override
    public void onStart(int requestCode) {
        activity.handler.post(new CompanyDetailLoadTask(this));
    }
}
