package com.dalberix.simu.ui.activity;

import android.view.View;

import com.dalberix.simu.R;

/**
 * Maps the four tab labels to indexes 0-3; unknown view ids fall back to tab 0.
 */
class FundTabClickListener implements View.OnClickListener {
   
   final FundDetailActivity activity;
   
   FundTabClickListener(FundDetailActivity activity) {
      this.activity = activity;
   }
   
   @Override
   public void onClick(View view) {
      // prev is read before any change, so the old tab view can be unchecked; mTabs needs an
      // entry for indexes 0-3.
      int prev = activity.mTabSwitcher.getSelectedIndex();
      int curr = 0;
      switch (view.getId()) {
         case R.id.text_performance:
            curr = 0;
            activity.hideSoftInput();
            activity.mReplyLayout.setVisibility(View.GONE);
            activity.mPullListView.setPullDownFake(true);
            break;
         case R.id.text_net_values:
            curr = 1;
            activity.hideSoftInput();
            activity.mReplyLayout.setVisibility(View.GONE);
            activity.mPullListView.setPullDownFake(true);
            break;
         case R.id.text_introduce:
            curr = 2;
            activity.hideSoftInput();
            activity.mReplyLayout.setVisibility(View.GONE);
            activity.mPullListView.setPullDownFake(true);
            break;
         // The leave-word tab shows the input bar, hides the footer and enables both pull
         // directions. Its words load while none are shown or a jump to a message is pending.
         case R.id.text_leave_word:
            curr = 3;
            activity.mReplyLayout.setVisibility(View.VISIBLE);
            activity.mCallOrgBtn.setVisibility(View.GONE);
            if (activity.mLeaveWordAdapter == null || activity.mOffset != null) {
               activity.loadLeaveWords(activity.mPageMsg);
            }
            activity.mPullListView.setPullUpFake(false);
            activity.mPullListView.setPullDownFake(false);
            break;
         default:
            curr = 0;
            activity.mReplyLayout.setVisibility(View.GONE);
            activity.mPullListView.setPullDownFake(true);
            activity.hideSoftInput();
      }
      // Clicking the already current tab skips the switch and any fetch; the bar and pull settings
      // above still apply.
      if (curr != prev) {
         activity.mTabs[prev].setChecked(false);
         activity.mTabs[curr].setChecked(true);
         activity.mTabSwitcher.setSelectedIndex(curr);
         // All four cases behave alike: select this tab when hasTimestamp says so, otherwise call
         // selectTab(-1).
         boolean needsFetch = activity.mTabSwitcher.hasTimestamp(curr);
         switch (curr) {
            case 0:
               if (needsFetch) activity.mTabSwitcher.selectTab(curr); else activity.mTabSwitcher.selectTab(-1);
               break;
            case 1:
               if (needsFetch) activity.mTabSwitcher.selectTab(curr); else activity.mTabSwitcher.selectTab(-1);
               break;
            case 2:
               if (needsFetch) activity.mTabSwitcher.selectTab(curr); else activity.mTabSwitcher.selectTab(-1);
               break;
            case 3:
               if (needsFetch) activity.mTabSwitcher.selectTab(curr); else activity.mTabSwitcher.selectTab(-1);
               break;
         }
      }
   }
}
