/*
 * Opens the company detail screen for a tapped company list row, after recording the click under
 * the activity's list title.
 */
package com.dalberix.simu.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dalberix.simu.SimuApplication;
import com.dalberix.simu.entity.fund.CompanyInfo;
import com.dalberix.simu.entity.search.CompanySearchBean;

class CompanyItemClickListener implements AdapterView.OnItemClickListener {
   
   final CompanyListActivity activity;
   
   CompanyItemClickListener(CompanyListActivity activity) {
      this.activity = activity;
   }
   
   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      SimuApplication.getInstance().getTracker().trackTopicListClick(activity.listTitle);
      CompanySearchBean company = null;
      // A bad position or an element that is not a CompanySearchBean leaves company null, so the
      // tap is only tracked.
      try {
         company = (CompanySearchBean) activity.companies.get(position);
      } catch (Exception e) {}
      if (company != null) {
         Bundle bundle = new Bundle();
         // company_id goes in as a string, so for example 1024 becomes "1024".
         bundle.putCharSequence(CompanyInfo.COMPANY_ID, String.valueOf(company.company_id));
         activity.openActivityWithExtras(CompanyDetailActivity.class, bundle);
      }
   }
}
