/*
 * Receives replies to the three follow-list requests and turns them into UI work posted to the
 * fragment's handler. Request ids route each reply: 204 funds, 401 managers, 301 companies.
 * onStart shows the loading dialog only for the fund request, and onFinish posts a task that hides
 * it. On success the parsed list is stored and the matching show task posted; an unsuccessful
 * result or a failure posts an error task.
 */
package com.dalberix.simu.ui.care;

import android.os.Bundle;

import com.dalberix.common.http.ApiCallback;
import com.dalberix.a.a.model.DataResult;
import com.dalberix.simu.entity.company.CompanyBaseInfo;
import com.dalberix.simu.entity.fund.MyFund;
import com.dalberix.simu.entity.manager.ManagerBaseInfo;

import java.util.ArrayList;
import java.util.List;

class FollowCallback extends ApiCallback<DataResult> {
	final CareFragment owner;

	FollowCallback(CareFragment careFragment) {
		owner = careFragment;
	}

	@Override
    public void onFinish(int requestCode) {
        owner.handler.post(new HideProgressTask(this));
    }

    @Override
    public void onSuccess(int requestCode, DataResult result) {
        switch (requestCode) {
            case 204://基金列表
                if (result.isSuccess()) {
                    // getData() is cast unchecked to the fund list; null becomes an empty list so
                    // showFunds and the item listener never see null.
                    owner.fundList = (List<MyFund>) result.getData();

                    if (owner.fundList == null) {
                        owner.fundList = new ArrayList<MyFund>();
                    }

                    owner.handler.post(new ShowFundListTask(this));
                    // If the fragment's arguments carry TAB "0" and sub_type "sort_jz_date", the
                    // date header is clicked directly here, not through handler, sorting fundList
                    // by date. The arguments stay set, so every successful fund load repeats the
                    // click and advances the date column one step.
                    Bundle data = owner.getArguments();
                    if(data != null) {
                        String type = data.getString("TAB");
                        String sub_type = data.getString("sub_type");

                        if(type!=null&&type.equals("0")){
                            if(sub_type!=null&&sub_type.equals("sort_jz_date")){
                                owner.dateColumn.callOnClick();
                            }
                        }
                    }

                } else {
                    owner.handler.post(new ShowFundErrorTask(this, result.getMessage()));
                }
                break;
            case 401://经理列表
                if (result.isSuccess()) {
                    owner.managerList = (List<ManagerBaseInfo>) result.getData();

                    if (owner.managerList == null) {
                        owner.managerList = new ArrayList<ManagerBaseInfo>();
                    }

                    owner.handler.post(new ShowManagerListTask(this));
                } else {
                    owner.handler.post(new ShowManagerErrorTask(this, result.getMessage()));
                }
                break;
            case 301://公司列表
                if (result.isSuccess()) {
                    owner.companyList = (List<CompanyBaseInfo>) result.getData();

                    if (owner.companyList == null) {
                        owner.companyList = new ArrayList<CompanyBaseInfo>();
                    }

                    owner.handler.post(new ShowCompanyListTask(this));
                } else {
                    owner.handler.post(new ShowCompanyErrorTask(this, result.getMessage()));
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, final String message) {
        // The posted task substitutes a fixed default message when message is null.
        owner.handler.post(new ShowErrorMessageTask(this, message));
    }

    @Override
    public void onStart(int requestCode) {
        // Only the fund request shows the loading dialog; manager and company loads run without
        // it, though their result tasks still dismiss it.
        switch (requestCode) {
            case 204://基金列表
                owner.handler.post(new ShowProgressTask(this));
                break;
        }
    }
}
