package com.dalberix.simu.ui.activity;

/**
 * Posted for both failed and successful company-detail requests.
 */
class CompanyDetailRefreshTask implements Runnable {
    final CompanyDetailCallback callback;

    CompanyDetailRefreshTask(CompanyDetailCallback companydetailcallback) {
        this.callback = companydetailcallback;
    }

    public void run() {
        callback.activity.hideLoading();
    }

}
