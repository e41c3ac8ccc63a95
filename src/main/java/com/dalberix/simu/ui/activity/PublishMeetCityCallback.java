/*
 * Connects a MessageCallback delivery to the activity's cityPicker, which is read only when
 * onResult runs, so it must exist by then.
 */
package com.dalberix.simu.ui.activity;

import com.dalberix.simu.runtime.MessageCallback;

/**
 * Opens the city picker when its message arrives. args is ignored.
 */
class PublishMeetCityCallback implements MessageCallback {
    final PublishMeetActivity activity;

    PublishMeetCityCallback(PublishMeetActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResult(Object args) {
        this.activity.cityPicker.show();
    }
}
