/*
 * On a successful submit reply, shows a success message with one of two fixed texts, chosen by
 * whether activity.meet is null, and a callback that finishes the screen; a failed reply does
 * nothing here.
 */
package com.dalberix.simu.ui.activity;

import com.dalberix.a.a.model.DataResult;
import com.dalberix.simu.ui.request.DataListener;

class PublishMeetSubmitCallback implements DataListener {
    final PublishMeetActivity activity;

    PublishMeetSubmitCallback(PublishMeetActivity publishmeetactivity) {
        super();
        activity = publishmeetactivity;
    }

    @Override
    public void onData(int reqId, DataResult result) {
        if(result.isSuccess()) {
            activity.showSubmitSuccess(false, activity.meet == null ? "发布成功" : "修改成功", new PublishMeetFinishCallback(this));
        }
    }
}
