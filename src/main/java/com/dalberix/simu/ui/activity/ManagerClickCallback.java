package com.dalberix.simu.ui.activity;

import android.os.Bundle;

import com.dalberix.simu.entity.fund.CompanyInfo;
import com.dalberix.simu.entity.fund.ManagerInfo;
import com.dalberix.simu.runtime.MessageCallback;

/**
 * Opens ManagerDetailActivity for the company's major manager when this callback fires, passing
 * major_manager_id as a CharSequence extra under ManagerInfo.MANAGER_ID.
 */
class ManagerClickCallback implements MessageCallback {
   
   final CompanyDetailActivity activity;
   final CompanyInfo info;
   
   ManagerClickCallback(CompanyDetailActivity activity, CompanyInfo info) {
      this.activity = activity;
      this.info = info;
   }
   
   @Override
   public void onResult(Object data) {
      // info must be non-null here, and the data argument is not read.
      Bundle bundle = new Bundle();
      bundle.putCharSequence(ManagerInfo.MANAGER_ID, info.major_manager_id);
      activity.openActivityWithExtras(ManagerDetailActivity.class, bundle);
   }
}
