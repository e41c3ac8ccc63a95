/*
 * Refreshes the company detail screen when run. The VIP icon is shown only when the loaded detail
 * has company info whose verified field equals "1", and hidden otherwise. The company info is then
 * filled in and the loading indicator is hidden.
 */
package com.dalberix.simu.ui.activity;

import android.view.View;

class CompanyRefreshRunnable implements Runnable {
    final CompanyDetailCallback owner;
    CompanyRefreshRunnable(CompanyDetailCallback owner){this.owner = owner;}
    @Override
    public void run() {
        if(owner.activity.companyDetail!=null&& owner.activity.companyDetail.company_info != null
                && owner.activity.companyDetail.company_info.verified.equals("1")){
            owner.activity.vipIcon.setVisibility(View.VISIBLE);
        }else{
            owner.activity.vipIcon.setVisibility(View.GONE);
        }

        owner.activity.fillCompanyInfo(owner.activity.companyDetail);
        owner.activity.hideLoading();
    }
}
