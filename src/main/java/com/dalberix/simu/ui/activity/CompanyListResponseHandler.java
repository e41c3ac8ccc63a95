/*
 * Passes company list network results to CompanyListActivity. A successful reqId 302 response
 * sends its company list to handleCompanies. A server-side error message or a transport failure is
 * shown as an error tip.
 */
package com.dalberix.simu.ui.activity;

import com.dalberix.common.http.ApiCallback;
import com.dalberix.a.a.model.DataResult;
import com.dalberix.simu.config.AppConfig;
import com.dalberix.simu.entity.search.CompanySearchBean;

import java.util.ArrayList;

class CompanyListResponseHandler extends ApiCallback<DataResult> {
   
   final CompanyListActivity activity;
   
   CompanyListResponseHandler(CompanyListActivity activity) {
      super();
      this.activity = activity;
   }
   
   @Override
   public void onSuccess(int reqId, DataResult dataResult) {
      // Loading is hidden before the reqId check, so every onSuccess call hides it, even for
      // request ids other than 302.
      activity.hideLoading();
      switch (reqId) {
         case 302:
            if (dataResult.isSuccess()) {
               ArrayList<CompanySearchBean> companies = (ArrayList) dataResult.getData();
               activity.handleCompanies(companies);
            } else {
               activity.showErrorTip(dataResult.getMessage());
            }
            break;
      }
   }
   
   @Override
   public void onFailure(int reqId, String errorMsg) {
      activity.hideLoading();
      activity.showErrorTip(errorMsg);
   }
   
   @Override
   public void onTimeout(int reqId) {
      activity.showErrorTip(AppConfig.NETWORK_ERROR_TIP);
   }
}
