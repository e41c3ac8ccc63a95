package com.dalberix.simu.ui.activity;

import android.content.Intent;

import com.dalberix.simu.entity.fund.CompanyDetailInfo;
import com.dalberix.simu.entity.fund.CompanyInfo;
import com.dalberix.simu.runtime.MessageCallback;

/**
 * Opens PostListActivity for one company when a message arrives. It builds an explicit intent from
 * activity.context that carries LIST_TYPE 1 and the company id under CompanyInfo.COMPANY_ID. info
 * is captured at construction, so if the activity later reassigns its own detail, this callback
 * still uses the old object. The delivered data is ignored.
 */
class OpenCompanyPostListCallback implements MessageCallback {
   
   final CompanyDetailActivity activity;
   final CompanyDetailInfo info;
   
   OpenCompanyPostListCallback(CompanyDetailActivity activity, CompanyDetailInfo info) {
      this.activity = activity;
      this.info = info;
   }
   
   @Override
   public void onResult(Object data) {
      // Null info or company_info makes this callback a no-op.
      if (info == null || info.company_info == null) {
         return;
      }
      Intent intent = new Intent(activity.context, PostListActivity.class);
      // "LIST_TYPE" is a raw key with value 1; PostListActivity must read the same key.
      intent.putExtra("LIST_TYPE", 1);
      intent.putExtra(CompanyInfo.COMPANY_ID, info.company_info.company_id);
      activity.startActivity(intent);
   }
}
