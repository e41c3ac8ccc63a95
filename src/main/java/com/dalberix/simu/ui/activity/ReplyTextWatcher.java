/*
 * Caps the reply input at 100 characters. Any excess is trimmed and the user sees an error dialog.
 */
package com.dalberix.simu.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

class ReplyTextWatcher implements TextWatcher {
    final LeaveWordListActivity activity;

    ReplyTextWatcher(LeaveWordListActivity leaveWordListActivity) {
        this.activity = leaveWordListActivity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        String editable = s.toString();
        if (editable.length() > 100) {
            String newstr = editable.substring(0, 100);
            // Setting the text fires afterTextChanged again, but the new length is 100, so the
            // check stops there. For example, pasting up to 120 characters keeps the first 100 and
            // moves the cursor to the end.
            this.activity.replyEditText.setText(newstr);
            Editable content = this.activity.replyEditText.getText();
            this.activity.replyEditText.setSelection(content.length());
            this.activity.showErrorDialog("不能超过100个字");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
    }
}
