/*
 * Click handler for the resume expand button. It switches the resume text between three lines and
 * its full line count, and swaps the button's tag and its expand or collapse icon each time.
 */
package com.dalberix.simu.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.dalberix.simu.R;

class ExpandToggleListener implements View.OnClickListener {
    final ManagerDetailActivity activity;
    final TextView textView;

    ExpandToggleListener(ManagerDetailActivity managerDetailActivity, TextView valueView) {
        this.activity = managerDetailActivity;
        this.textView = valueView;
    }

    @Override
    public void onClick(View view) {
        // "E" means collapsed and expandable, "C" means expanded and collapsible
        String state = (String) view.getTag();
        // An untagged view counts as empty, so neither branch runs and the click does nothing.
        if (state == null) {
            state = "";
        }
        if (state.equals("E")) {
            String numStr = (String) this.activity.resumeExpandButton.getTag(R.id.resume_manager_expand);
            // The count comes from ExpandCheckRunnable; for example, "7" restores seven lines.
            // Integer.valueOf throws if that tag was never set.
            this.textView.setMaxLines(Integer.valueOf(numStr));
            this.activity.resumeExpandButton.setTag("C");
            this.activity.resumeExpandButton.setImageResource(R.drawable.collapse);
            return;
        }
        if (state.equals("C")) {
            this.textView.setMaxLines(3);
            this.activity.resumeExpandButton.setTag("3");
            this.activity.resumeExpandButton.setTag("E");
            this.activity.resumeExpandButton.setImageResource(R.drawable.expand);
        }
    }
}
