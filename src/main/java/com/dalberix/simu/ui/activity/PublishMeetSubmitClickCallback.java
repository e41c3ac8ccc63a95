/*
 * Does no checking of its own; whatever submitMeet does runs as soon as a message arrives.
 */
package com.dalberix.simu.ui.activity;

import com.dalberix.simu.runtime.MessageCallback;

/**
 * Ignores args and calls submitMeet on the activity.
 */
class PublishMeetSubmitClickCallback implements MessageCallback {
    final PublishMeetActivity activity;

    PublishMeetSubmitClickCallback(PublishMeetActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResult(Object args) {
        this.activity.submitMeet();
    }
}
