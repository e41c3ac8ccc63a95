/*
 * Posted with a successful search's raw-typed fund_list and hands it to appendFunds on the
 * handler's thread; it does not hide loading.
 */
package com.dalberix.simu.ui.activity;

import java.util.List;

class FundListSearchResultRunnable implements Runnable {
    final FundListRequestCallback callback;
    final List results;

    FundListSearchResultRunnable(FundListRequestCallback fundListRequestCallback, List searchResult) {
        callback = fundListRequestCallback;
        results = searchResult;
    }

    @Override
    public void run() {
        callback.activity.appendFunds(results);
    }
}
