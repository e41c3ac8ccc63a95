/*
 * Drives tab visibility on the fund detail screen. selectTab records a timestamp through
 * TimedSelection, then, when the index qualifies, shows at most one of four tab layouts, tags that
 * tab's headers "sticky" and sets the pull list's fake pull-up state. The return value tells the
 * caller whether views were updated.
 */
package com.dalberix.simu.ui.activity;

import android.view.View;

import com.dalberix.simu.ui.selection.TimedSelection;

/**
 * 根据索引号切换基金详情界面的Tab视图
 * 负责显示、隐藏主界面布局的Tab视图
 */
class FundDetailTabSwitcher extends TimedSelection {
    final FundDetailActivity activity;

    public FundDetailTabSwitcher(FundDetailActivity fundDetailActivity, int i) {
        super(i);
        activity = fundDetailActivity;
    }

    /**
     * Every index gets a timestamp, even when nothing changes. Views update only for -1 or the
     * already selected index; -1 shows mProgressLayout and hides every tab.
     */
    public boolean selectTab(int index) {
        // Stays true when the views were updated; false tells the caller the index was neither -1
        // nor the selected one.
        boolean showFooter = true;
        recordTimestamp(index, System.currentTimeMillis());
        // The comparison uses getSelectedIndex as read after recordTimestamp has run for this
        // index.
        if (index == -1 || index == this.getSelectedIndex()) {
            activity.mProgressLayout.setVisibility(index == -1 ? View.VISIBLE : View.GONE);

            activity.mPerformanceLayout.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
            // Only the chosen tab's headers get the "sticky" tag, and all others get an empty tag;
            // index 0 tags two headers.
            activity.mPerformanceHeader.setTag(index == 0 ? "sticky" : "");
            activity.mMaxBackLayout.setTag(index == 0 ? "sticky" : "");

            // The net value, introduction and leave-word layouts may be null and are then skipped.
            // The performance layout and headers are assumed present.
            if (activity.mNetValueLayout != null) {
                activity.mNetValueLayout.setVisibility(index == 1 ? View.VISIBLE : View.GONE);
                activity.mNetValueHeader.setTag(index == 1 ? "sticky" : "");
            }

            if (activity.mIntroduceLayout != null) {
                activity.mIntroduceLayout.setVisibility(index == 2 ? View.VISIBLE : View.GONE);
            }

            if (activity.mLeaveWordLayout != null) {
                activity.mLeaveWordLayout.setVisibility(index == 3 ? View.VISIBLE : View.GONE);
            }

            // Index 1 allows a real pull-up only while mHasMoreNetValue is true; for example,
            // false gives setPullUpFake(true). Index 3 keeps the current state, and -1, 0, 2 or
            // any other index fakes pull-up.
            if (index == 1) {
                activity.mPullListView.setPullUpFake(!activity.mHasMoreNetValue);
            } else if (index != 3) {
                activity.mPullListView.setPullUpFake(true);
            }
        } else {
            showFooter = false;
        }
        return showFooter;
    }
}
