/*
 * Receives the result of the error report sent by CrashHandler and logs whether the server
 * accepted it; failure and finish events are ignored.
 */
package com.dalberix.simu.crash;

import android.util.Log;

import com.dalberix.common.http.ApiCallback;
import com.dalberix.a.a.model.DataResult;

class ErrorReportCallback extends ApiCallback<DataResult> {

    final CrashHandler crashHandler;

    ErrorReportCallback(CrashHandler crashHandler) {
        this.crashHandler = crashHandler;
    }

    @Override
    public void onSuccess(int code, DataResult data) {
        // Only responses for request id 101, the id CrashHandler sets on its report, are logged.
        if (code == 101) {
            if (data.isSuccess()) {
                Log.i("Test", "Error report success ");
            } else {
                Log.i("Test", "Error report failed: " + data.getMessage());
            }
        }
    }

    @Override
    public void onFailure(int code, String message) {
    }

    @Override
    public void onFinish(int code) {
    }
}
