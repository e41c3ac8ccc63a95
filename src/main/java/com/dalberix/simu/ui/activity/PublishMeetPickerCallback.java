package com.dalberix.simu.ui.activity;

import com.dalberix.simu.runtime.MessageCallback;

/**
 * Opens the city picker when its message arrives. args is ignored.
 */
class PublishMeetPickerCallback implements MessageCallback {
    final PublishMeetActivity activity;

    PublishMeetPickerCallback(PublishMeetActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResult(Object args) {
        this.activity.cityPicker.show();
    }
}
