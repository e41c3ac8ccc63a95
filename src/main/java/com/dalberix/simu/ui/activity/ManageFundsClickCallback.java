/*
 * Opens ManageFundsListActivity in company mode for the company in info when this MessageCallback
 * fires. The result data is ignored.
 */
package com.dalberix.simu.ui.activity;

import android.content.Intent;

import com.dalberix.simu.entity.fund.CompanyDetailInfo;
import com.dalberix.simu.entity.fund.CompanyInfo;
import com.dalberix.simu.runtime.MessageCallback;

class ManageFundsClickCallback implements MessageCallback {
   
   final CompanyDetailActivity activity;
   final CompanyDetailInfo info;
   
   ManageFundsClickCallback(CompanyDetailActivity activity, CompanyDetailInfo info) {
      this.activity = activity;
      this.info = info;
   }
   
   @Override
   public void onResult(Object data) {
      Intent intent = new Intent(activity.context, ManageFundsListActivity.class);
      intent.putExtra(ManageFundsListActivity.LIST_TYPE_KEY, ManageFundsListActivity.TYPE_COMPANY);
      // info and info.company_info are read without checks, so both must be non-null by the time
      // the callback fires. ManageFundsCheckedCallback is the variant that returns early instead.
      intent.putExtra(CompanyInfo.COMPANY_ID, info.company_info.company_id);
      activity.startActivity(intent);
   }
}
