/*
 * One time picker listener serves both date fields: pickerIndex 0 writes the formatted date to
 * startDateText, 1 to endDateText, and any other value drops the selection.
 */
package com.dalberix.simu.ui.activity;

import com.dalberix.util.DateUtils;

import java.util.Date;

class PublishMeetDateSelectListener implements com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener {
    final PublishMeetActivity activity;

    PublishMeetDateSelectListener(PublishMeetActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onTimeSelect(final Date date) {
        if(this.activity.pickerIndex== 0) {
            this.activity.startDateText.setText(DateUtils.formatDateTime(date));
        }
        else if(this.activity.pickerIndex == 1) {
            this.activity.endDateText.setText(DateUtils.formatDateTime(date));
        }
    }
}
