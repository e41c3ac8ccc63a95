/*
 * Builds the city text from a two-level picker: options holds first-level names, and subOptions
 * holds, at the same index, a list of second-level names.
 */
package com.dalberix.simu.ui.activity;

import java.util.ArrayList;

class PublishMeetOptionSelectListener implements com.bigkoo.pickerview.OptionsPickerView.OnOptionsSelectListener {
    final PublishMeetActivity activity;
    final ArrayList options;
    final ArrayList subOptions;

    PublishMeetOptionSelectListener(PublishMeetActivity activity, ArrayList op1, ArrayList op2) {
        super();
        this.activity = activity;
        this.options = op1;
        this.subOptions = op2;
    }

    @Override
    public void onOptionsSelect(int options1, int option2, int options3) {
        // E.g. indices 1 and 2 join options[1] with subOptions[1][2] with no separator; the third
        // index is ignored.
        this.activity.city = (String)this.options.get(options1) + (String)((ArrayList)this.subOptions.get(options1)).get(option2);
        this.activity.cityText.setText(this.activity.city);
    }
}
