/*
 * Network callback for the manager detail screen. Every event posts a Runnable to the activity's
 * handler, so UI changes run on that handler's thread. The request code picks the outcome: 400
 * carries the detail data, while 500 and 501 are the follow and unfollow requests sent by
 * ManagerDetailItemListener.
 */
package com.dalberix.simu.ui.activity;

import com.dalberix.common.http.ApiCallback;
import com.dalberix.a.a.model.DataResult;
import com.dalberix.simu.entity.fund.ManagerDetailInfo;

class ManagerDetailCallback extends ApiCallback<DataResult> {
    final ManagerDetailActivity activity;

    ManagerDetailCallback(ManagerDetailActivity managerDetailActivity) {
        this.activity = managerDetailActivity;
    }

    @Override
    public void onFailure(int requestCode, String errorMsg) {
        // ErrorMessageRunnable turns a null errorMsg into a default tip.
        this.activity.handler.post(new ErrorMessageRunnable(this, errorMsg));
    }

    @Override
    public void onSuccess(int requestCode, DataResult result) {
        switch (requestCode) {
            case 400:
                if (result.isSuccess()) {
                    // detailInfo is stored before posting because ShowDetailRunnable reads it from
                    // the activity, not from this result.
                    this.activity.detailInfo = (ManagerDetailInfo) result.getData();
                    this.activity.handler.post(new ShowDetailRunnable(this));
                    return;
                }
                String errorMsg = result.getMessage();
                this.activity.handler.post(new ErrorRunnable(this, errorMsg));
                return;
            case 500:
                if (result.isSuccess()) {
                    this.activity.handler.post(new ManagerFollowSuccessRunnable(this));
                    return;
                } else {
                    this.activity.handler.post(new ManagerFollowFailRunnable(this));
                    return;
                }
            case 501:
                if (result.isSuccess()) {
                    this.activity.handler.post(new ManagerUnfollowSuccessRunnable(this));
                    return;
                } else {
                    this.activity.handler.post(new ManagerUnfollowFailRunnable(this));
                    return;
                }
            // Unknown request codes are ignored and change nothing on screen.
            default:
                return;
        }
    }

    @Override
    public void onStart(int requestCode) {
        // onStart posts HideLoadingRunnable, so hiding the loading view is queued as soon as a
        // request begins.
        this.activity.handler.post(new HideLoadingRunnable(this));
    }

    @Override
    public void onTimeout(int requestCode) {
        this.activity.handler.post(new ShowTimeoutRunnable(this));
    }
}
