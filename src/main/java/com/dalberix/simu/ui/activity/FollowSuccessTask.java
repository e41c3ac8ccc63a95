package com.dalberix.simu.ui.activity;

import com.dalberix.simu.R;
import com.dalberix.simu.a.holder.EmptyTypeB;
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
      // Tag "1" marks the followed state on the button; the unfollow path sets "0".
      host.activity.titleBar.getRightImageBtn().setTag("1");
      // Posts an EmptyTypeB event after the button state is updated.
      SingletonHolder.getInstance().post(new EmptyTypeB());
      host.activity.showToast("关注成功");
   }
}
