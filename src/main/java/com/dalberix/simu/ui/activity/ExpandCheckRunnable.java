/*
 * Checks, after layout, whether the manager resume text runs past three lines. If so, it collapses
 * the text to three lines with an ellipsis and shows the expand button, tagged "E" for
 * ExpandToggleListener.
 */
package com.dalberix.simu.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dalberix.simu.R;

class ExpandCheckRunnable implements Runnable {
    final ManagerDetailActivity activity;
    final TextView textView;

    ExpandCheckRunnable(ManagerDetailActivity managerDetailActivity, TextView valueView) {
        this.activity = managerDetailActivity;
        this.textView = valueView;
    }

    @Override
    public void run() {
        // Before the TextView is laid out, getLineCount returns 0, so this must run after layout
        // or nothing collapses.
        int lineCount = this.textView.getLineCount();
        if (lineCount > 3) {
            this.textView.setMaxLines(3);
            this.activity.resumeExpandButton.setVisibility(View.VISIBLE);
            // full line count is kept for expanding later
            this.activity.resumeExpandButton.setTag(R.id.resume_manager_expand, "" + lineCount);
            this.activity.resumeExpandButton.setTag("E");
            this.textView.setEllipsize(TextUtils.TruncateAt.END);
        }
    }
}
