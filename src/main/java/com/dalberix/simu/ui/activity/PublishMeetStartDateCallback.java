/*
 * The start-date counterpart of PublishMeetEndDateCallback. Both open the same datePicker, so the
 * 0 here versus 1 there decides which field gets the date.
 */
package com.dalberix.simu.ui.activity;

import com.dalberix.simu.runtime.MessageCallback;

class PublishMeetStartDateCallback implements MessageCallback {
    final PublishMeetActivity activity;

    PublishMeetStartDateCallback(PublishMeetActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResult(Object args) {
        // Set before opening, so the selection listener writes the start field.
        this.activity.pickerIndex = 0;
        this.activity.datePicker.show();
    }
}
