/*
 * Callback whose start, success, failure and finish handlers do nothing, used by CrashReporter so
 * that a report yields no visible or logged outcome.
 */
package com.dalberix.simu.crash;

import com.dalberix.common.http.ApiCallback;
import com.dalberix.a.a.model.DataResult;

final class SilentReportCallback extends ApiCallback<DataResult> {

    @Override
    public void onFailure(int code, String message) {

    }

    @Override
    public void onStart(int code) {

    }

    @Override
    public void onSuccess(int code, DataResult data) {

    }

    @Override
    public void onFinish(int code) {

    }
}
