/*
 * Its only work is hiding the loading indicator of the activity reached through the callback,
 * looked up when run.
 */
package com.dalberix.simu.ui.activity;

/**
 * Posted for both failed and successful company-detail requests.
 */
class CompanyDetailHideLoadingTask implements Runnable {
    final CompanyDetailCallback callback;

    CompanyDetailHideLoadingTask(CompanyDetailCallback companydetailcallback) {
        this.callback = companydetailcallback;
    }

    public void run() {
        callback.activity.hideLoading();
    }

}
