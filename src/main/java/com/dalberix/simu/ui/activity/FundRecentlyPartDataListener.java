/*
 * Receives a list of FundFenHongBean for any request code, logs its size at debug level and passes
 * the list to showFundDividends on the activity.
 */
package com.dalberix.simu.ui.activity;

import com.dalberix.a.a.model.DataResult;
import com.dalberix.util.LogUtils;
import com.dalberix.simu.entity.fund.FundFenHongBean;
import com.dalberix.simu.ui.request.DataListener;

import java.util.List;

class FundRecentlyPartDataListener implements DataListener<List<FundFenHongBean>> {
    final FundRecentlyPartActivity activity;

    FundRecentlyPartDataListener(FundRecentlyPartActivity fundRecentlyPartActivity) {
        activity = fundRecentlyPartActivity;
    }

    @Override
    public void onData(int i, DataResult<List<FundFenHongBean>> dataResult) {
        // getData is dereferenced to log the size, so the result must carry a non-null list.
        LogUtils.logDebug("FUndRecentlyPartActivity", dataResult.getData().size() + "");
        activity.showFundDividends(dataResult.getData());
    }
}
