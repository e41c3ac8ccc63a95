/*
 * Applies a successful follow to the company detail screen. It hides loading, sets the right title
 * button to the followed icon and tags it, then posts an event and shows a toast.
 */
package com.dalberix.simu.ui.activity;

import com.dalberix.simu.R;
import com.dalberix.simu.a.holder.CompanyFollowEvent;
import com.dalberix.simu.a.holder.SingletonHolder;

class FollowSuccessTask implements Runnable {
   
   final CompanyDetailCallback host;
   
   FollowSuccessTask(CompanyDetailCallback host) {
      this.host = host;
   }
   
   @Override
   public void run() {
      host.activity.hideLoading();
      host.activity.titleBar.getRightImageBtn().setImageResource(R.drawable.ic_followed);
      // The "1" tag marks the button as followed; UnfollowSuccessTask sets "0".
      host.activity.titleBar.getRightImageBtn().setTag("1");
      // Posts a CompanyFollowEvent after the button state is updated.
      SingletonHolder.getInstance().post(new CompanyFollowEvent());
      host.activity.showToast("关注成功");
   }
}
