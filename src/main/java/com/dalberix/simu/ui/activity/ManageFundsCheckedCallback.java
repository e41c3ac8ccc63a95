/*
 * Opens ManageFundsListActivity in company mode for the company in info when this MessageCallback
 * fires. The result data is ignored.
 */
package com.dalberix.simu.ui.activity;

import android.content.Intent;

import com.dalberix.simu.entity.fund.CompanyDetailInfo;
import com.dalberix.simu.entity.fund.CompanyInfo;
import com.dalberix.simu.runtime.MessageCallback;

class ManageFundsCheckedCallback implements MessageCallback {
   
   final CompanyDetailActivity activity;
   final CompanyDetailInfo info;
   
   ManageFundsCheckedCallback(CompanyDetailActivity activity, CompanyDetailInfo info) {
      this.activity = activity;
      this.info = info;
   }
   
   @Override
   public void onResult(Object data) {
      // A null info or company_info makes the callback return without opening anything, so
      // company_id below is read only when both exist.
      if (info == null || info.company_info == null) {
         return;
      }
      Intent intent = new Intent(activity.context, ManageFundsListActivity.class);
      intent.putExtra(ManageFundsListActivity.LIST_TYPE_KEY, ManageFundsListActivity.TYPE_COMPANY);
      intent.putExtra(CompanyInfo.COMPANY_ID, info.company_info.company_id);
      activity.startActivity(intent);
   }
}
