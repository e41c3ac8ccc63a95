/*
 * Handles the result of the manager list request. Success and failure both hide the loading view
 * and end the refresh state first. On success under the checked status, a successful DataResult
 * hands its list to handleResult and an unsuccessful one shows its message. Failure also ends
 * load-more and shows the message, and a timeout only shows the network tip.
 */
package com.dalberix.simu.ui.activity;

import com.dalberix.common.http.ApiCallback;
import com.dalberix.a.a.model.DataResult;
import com.dalberix.simu.config.AppConfig;
import com.dalberix.simu.entity.search.ManagerSearchBean;

import java.util.ArrayList;

class ManagerListRequestCallback extends ApiCallback<DataResult> {
  final ManagerListActivity activity;

  ManagerListRequestCallback(ManagerListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(int statusCode, DataResult response)
  {
    activity.hideLoading();
    activity.finishRefresh();

    if (statusCode == 403)
    {
      if (response.isSuccess())
      {
        // The raw cast assumes the parsed data is a list of ManagerSearchBean rows.
        ArrayList<ManagerSearchBean> managers = (ArrayList)response.getData();
        activity.handleResult(managers);
      }
      else
      {
        activity.showErrorTip(response.getMessage());
      }
    }
  }

  @Override
  public void onFailure(int statusCode, String message)
  {
    activity.hideLoading();
    activity.finishRefresh();
    // A failed load-more ends, so the next pull can ask again.
    activity.refreshLayout.loadMoreFinish(1);
    activity.showErrorTip(message);
  }

  @Override
  public void onTimeout(int statusCode)
  {
    // The tip text is the shared network error text from AppConfig.
    activity.showErrorTip(AppConfig.NETWORK_ERROR_TIP);
  }
}
