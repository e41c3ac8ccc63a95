/*
 * Feeds LeavePhoneListActivity's list with paged LeavePhoneWord results. It updates the empty
 * state on page 1, picks one of two adapters by request code and then ends the refresh. The
 * adapters persist on the activity across pages, so isLaterPage decides whether a later result is
 * appended.
 */
package com.dalberix.simu.ui.activity;

import com.dalberix.a.a.model.DataResult;
import com.dalberix.util.LogUtils;
import com.dalberix.simu.entity.consult.LeavePhoneWord;
import com.dalberix.simu.ui.leaveword.LeavePhoneAdapter;
import com.dalberix.simu.ui.leaveword.OrgLeavePhoneAdapter;
import com.dalberix.simu.ui.request.DataListener;

import java.util.List;

class LeavePhoneListDataListener implements DataListener<List<LeavePhoneWord>> {
    final LeavePhoneListActivity activity;

    LeavePhoneListDataListener(LeavePhoneListActivity leavePhoneListActivity) {
        activity = leavePhoneListActivity;
    }

    @Override
    public void onData(int i, DataResult<List<LeavePhoneWord>> dataResult) {
        // Only page 1 results update the empty state, so an empty later page does not mark the
        // whole list empty.
        if (activity.page == 1) {
            activity.updateEmptyState(dataResult.getData());
        }
        // Code 0 fills adapter with LeavePhoneAdapter; code 1 fills orgAdapter with
        // OrgLeavePhoneAdapter. The first result creates and attaches the adapter. Later results are
        // appended only when non-empty and when isLaterPage() returns true.
        if (i == 0) {
            // The data list must be non-null, since its size is read here for logging.
            LogUtils.logDebug("leavework", dataResult.getData().size() + "");
            // After the first result, any later result is dropped when isLaterPage() is false, so
            // the shown items stay as they are; the adapter is never replaced.
            if (activity.adapter == null) {
                activity.adapter = new LeavePhoneAdapter(activity, dataResult.getData());
                activity.listView.setAdapter(activity.adapter);
            } else if (dataResult.getData().size() != 0 && activity.isLaterPage()) {
                activity.adapter.getItems().addAll(dataResult.getData());
                activity.adapter.notifyDataSetChanged();
            }
        } else if (i == 1) {
            if (activity.orgAdapter == null) {
                // Both adapters attach to the same listView, so the first result for each code
                // makes that code's adapter the one shown.
                activity.orgAdapter = new OrgLeavePhoneAdapter(activity, dataResult.getData());
                activity.listView.setAdapter(activity.orgAdapter);
            } else if (dataResult.getData().size() != 0 && activity.isLaterPage()) {
                activity.orgAdapter.getItems().addAll(dataResult.getData());
                activity.orgAdapter.notifyDataSetChanged();
            }
        }
        // refreshFinish(0) runs for every request code, including codes other than 0 and 1, so the
        // pull animation stops either way.
        activity.refreshLayout.refreshFinish(0);
    }
}
