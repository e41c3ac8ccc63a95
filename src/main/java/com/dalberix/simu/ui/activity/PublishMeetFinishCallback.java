/*
 * Passed to showSubmitSuccess by PublishMeetSubmitCallback; when onRefresh is called it finishes
 * the activity held by that parent callback.
 */
package com.dalberix.simu.ui.activity;

import com.dalberix.simu.data.RefreshListener;

class PublishMeetFinishCallback implements RefreshListener {
    final PublishMeetSubmitCallback parent;

    PublishMeetFinishCallback(PublishMeetSubmitCallback pubMeetSubmitCallback) {
        super();
        this.parent = pubMeetSubmitCallback;
    }

    @Override
    public void onRefresh() {
        this.parent.activity.finish();
    }
}
