package com.dalberix.simu.ui.activity;

import com.dalberix.simu.runtime.MessageCallback;

/**
 * Ignores args and calls checkBuildVersion on the activity.
 */
class PublishMeetReloadCallback implements MessageCallback {
    final PublishMeetActivity activity;

    PublishMeetReloadCallback(PublishMeetActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResult(Object args) {
        this.activity.checkBuildVersion();
    }
}
