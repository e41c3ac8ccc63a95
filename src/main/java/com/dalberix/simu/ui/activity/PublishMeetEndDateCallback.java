/*
 * Shares one datePicker with PublishMeetStartDateCallback. pickerIndex, set just before show, is
 * the only thing that tells the picked date which field to fill.
 */
package com.dalberix.simu.ui.activity;

import com.dalberix.simu.runtime.MessageCallback;

class PublishMeetEndDateCallback implements MessageCallback {
    final PublishMeetActivity activity;

    PublishMeetEndDateCallback(PublishMeetActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResult(Object args) {
        // Index 1 routes the picked date to the end field. It must be set before the picker opens.
        this.activity.pickerIndex = 1;
        this.activity.datePicker.show();
    }
}
