/*
 * Renders leave-word list results by request code. Code 10 shows the user's own words with a 1 dp
 * divider, and codes 11, 13 and 14 show org replies, new words and replied words with 8 dp
 * dividers. After any code, the page size decides whether pull-up stays live, and the refresh is
 * completed.
 */
package com.dalberix.simu.ui.activity;

import com.dalberix.a.a.model.DataResult;
import com.dalberix.util.DensityUtil;
import com.dalberix.simu.entity.my.LeaveWordLinkBean;
import com.dalberix.simu.ui.request.DataListener;

import java.util.List;

class LeaveWordListDataListener implements DataListener<List<LeaveWordLinkBean>> {
    final LeaveWordListActivity activity;

    LeaveWordListDataListener(LeaveWordListActivity leaveWordListActivity) {
        activity = leaveWordListActivity;
    }

    @Override
    public void onData(int i, DataResult<List<LeaveWordLinkBean>> dataResult) {
        // Unknown codes skip rendering but still reach the page-size check and refresh completion.
        switch (i) {
            case 10:
                // DensityUtil converts dp to pixels so the spacing scales with screen density;
                // code 10 sets the divider before showing its items, and the other codes set it
                // after.
                activity.listView.setDividerHeight(DensityUtil.dip2px(activity, 1.0f));
                activity.showMyWords(dataResult.getData());
                break;
            case 11:
                activity.showOrgReplies(dataResult.getData());
                activity.listView.setDividerHeight(DensityUtil.dip2px(activity, 8.0f));
                break;
            case 13:
                activity.showNewWords(dataResult.getData());
                activity.listView.setDividerHeight(DensityUtil.dip2px(activity, 8.0f));
                break;
            case 14:
                activity.showRepliedWords(dataResult.getData());
                activity.listView.setDividerHeight(DensityUtil.dip2px(activity, 8.0f));
                break;
        }
        // Fewer than 15 items counts as the last page and fakes pull-up: 14 items stop further
        // loading, while 15 leave the state unchanged. Nothing here resets it to false.
        if (dataResult.getData().size() < 15) {
            activity.refreshLayout.setPullUpFake(true);
        }
        activity.refreshLayout.refreshComplete(0);
    }
}
