/*
 * Applies a successful unfollow to the company detail screen. It hides loading, sets the right
 * title button to the not-followed icon and tags it, then posts an event and shows a toast.
 */
package com.dalberix.simu.ui.activity;

import com.dalberix.simu.R;
import com.dalberix.simu.a.holder.CompanyFollowEvent;
import com.dalberix.simu.a.holder.SingletonHolder;

class UnfollowSuccessTask implements Runnable {
   
   final CompanyDetailCallback host;
   
   UnfollowSuccessTask(CompanyDetailCallback host) {
      this.host = host;
   }
   
   @Override
   public void run() {
      host.activity.hideLoading();
      host.activity.titleBar.getRightImageBtn().setImageResource(R.drawable.ic_not_follow);
      // The "0" tag marks the button as not followed, the opposite of the "1" that
      // FollowSuccessTask sets.
      host.activity.titleBar.getRightImageBtn().setTag("0");
      // Posts the same CompanyFollowEvent as a successful follow.
      SingletonHolder.getInstance().post(new CompanyFollowEvent());
      host.activity.showToast("取消关注成功");
   }
}
