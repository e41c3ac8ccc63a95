/*
 * Posted by CompanyDetailCallback.onStart, it shows the activity's loading indicator, cancelable
 * as AppConfig.progressDlgCancelable says.
 */
package com.dalberix.simu.ui.activity;

import com.dalberix.simu.config.AppConfig;

class CompanyDetailLoadTask implements Runnable {
    final CompanyDetailCallback callback;

    CompanyDetailLoadTask(CompanyDetailCallback companydetailcallback) {
        this.callback = companydetailcallback;
    }

    public void run() {
        callback.activity.showLoading(AppConfig.progressDlgCancelable);
    }
}
