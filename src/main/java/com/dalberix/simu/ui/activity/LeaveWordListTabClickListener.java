/*
 * Switches LeaveWordListActivity between its left and right tabs. A tap on the unchecked tab
 * checks it, unchecks the other, re-enables both pull directions and reloads from page 1. Tapping
 * the tab that is already checked does nothing, so no reload happens, and other view ids are
 * ignored.
 */
package com.dalberix.simu.ui.activity;

import android.view.View;

import com.dalberix.simu.R;

class LeaveWordListTabClickListener implements View.OnClickListener {
    final LeaveWordListActivity activity;

    LeaveWordListTabClickListener(LeaveWordListActivity leaveWordListActivity) {
        activity = leaveWordListActivity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.chtxt_left:
                if (!activity.leftTab.isChecked()) {
                    activity.leftTab.setChecked(true);
                    activity.rightTab.setChecked(false);
                    // Clearing both fake pull flags undoes a pull-up that the data listener
                    // disabled when the previous tab hit a short page.
                    activity.refreshLayout.setPullDownFake(false);
                    activity.refreshLayout.setPullUpFake(false);
                    // pageNumber resets to 1 before loading, so the new tab starts from its first
                    // page instead of the old tab's position.
                    activity.pageNumber = 1;
                    activity.loadPage(activity.pageNumber);
                }
                break;
            case R.id.chtxt_right:
                if (!activity.rightTab.isChecked()) {
                    activity.refreshLayout.setPullDownFake(false);
                    activity.refreshLayout.setPullUpFake(false);
                    activity.leftTab.setChecked(false);
                    activity.rightTab.setChecked(true);
                    activity.pageNumber = 1;
                    activity.loadPage(activity.pageNumber);
                }
                break;
        }
    }
}
