/*
 * Turns fund list API results into UI work by posting runnables to the activity handler. Activity
 * fields are updated here, but views are touched only inside those runnables. Code 201 stores
 * show_field and funds and then posts the loaded runnable, while code 202 posts its fund_list for
 * appending. Failures and non-success results post error runnables, and onStart posts
 * hide-loading.
 */
package com.dalberix.simu.ui.activity;

import com.dalberix.common.http.ApiCallback;
import com.dalberix.a.a.model.DataResult;
import com.dalberix.simu.entity.fund.FundList;
import com.dalberix.simu.entity.search.FundSearchBean;

import java.util.ArrayList;

class FundListRequestCallback extends ApiCallback<DataResult> {
    final FundListActivity activity;

    FundListRequestCallback(FundListActivity fundListActivity) {
        activity = fundListActivity;
    }

    @Override
    public void onStart(int i) {
        activity.handler.post(new FundListHideLoadingRunnable(this));
    }

    @Override
    public void onSuccess(int i, DataResult dataResult) {
        FundList fundList;
        // Codes other than 201 and 202 are ignored.
        switch (i) {
            case 201:
            	// A non-success 201 result leaves showField and funds unchanged.
            	if(dataResult.isSuccess()) {
            		fundList = ((FundList) dataResult.getData());
	                activity.showField = fundList.show_field;
	                activity.funds = fundList.fund_list;
	                // A null fund_list becomes an empty list, so later readers of funds, such as
	                // the item click lookup, see a list.
	                if (activity.funds == null) {
	                	activity.funds = new ArrayList<FundSearchBean>();
	                }
	                activity.handler.post(new FundListLoadedRunnable(this));
            	} else {
            		 activity.handler.post(new FundListLoadFailedRunnable(this, dataResult.getMessage()));
            	}
                break;
            case 202:
                if(dataResult.isSuccess()) {
                	activity.handler.post(new FundListSearchResultRunnable(this, ((FundList) dataResult.getData()).fund_list));
                } else {
                	activity.handler.post(new FundListSearchFailedRunnable(this, dataResult.getMessage()));
                }
                break;
        }
    }

    @Override
    public void onFailure(int i, String message) {
        activity.handler.post(new FundListErrorRunnable(this, message));
    }

    @Override
    public void onFinish(int i) {
        // Only code 201 hides loading again on finish; 202 searches do not.
        if (i == 201) {
            activity.handler.post(new FundListHideLoadingRunnable(this));
        }
    }
}
