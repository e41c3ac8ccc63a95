/*
 * Opens CompanyDetailActivity for the fund's company when this MessageCallback fires. It takes the
 * company id and name from mFundDetail.fund_info and ignores the result data.
 */
package com.dalberix.simu.ui.activity;

import android.content.Intent;

import com.dalberix.simu.entity.fund.CompanyInfo;
import com.dalberix.simu.entity.fund.FundInfo;
import com.dalberix.simu.runtime.MessageCallback;

class FundCompanyClickListener implements MessageCallback {
   
   final FundDetailActivity activity;
   
   FundCompanyClickListener(FundDetailActivity activity) {
      this.activity = activity;
   }
   
   @Override
   public void onResult(Object data) {
      // Does nothing until mFundDetail is set; fund_info is then used unchecked, so it must be
      // non-null.
      if (activity.mFundDetail != null) {
         FundInfo fundInfo = activity.mFundDetail.fund_info;
         Intent intent = new Intent(activity.context, CompanyDetailActivity.class);
         // The COMPANY_ID key is the same one CompanyItemClickListener fills when it opens
         // CompanyDetailActivity.
         intent.putExtra(CompanyInfo.COMPANY_ID, fundInfo.company_id);
         intent.putExtra(CompanyInfo.COMPANY_NAME, fundInfo.company_name);
         activity.startActivity(intent);
      }
   }
}
