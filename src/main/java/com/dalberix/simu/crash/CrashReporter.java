/*
 * Sends a handled exception to the error report endpoint outside the uncaught exception path, so
 * callers can report and keep running. The stack trace, device fields, app version and an optional
 * caller note go out as request parameters with request id 101. The response goes to a callback
 * that ignores every outcome.
 */
package com.dalberix.simu.crash;

import android.content.Context;
import android.os.Build;

import com.loopj.android.http.RequestParams;
import com.dalberix.common.http.ApiCallback;
import com.dalberix.common.http.ApiClient;
import com.dalberix.common.http.RequestBuilder;
import com.dalberix.a.a.model.DataResult;
import com.dalberix.util.device.DeviceUtils;
import com.dalberix.simu.SimuApplication;
import com.dalberix.simu.parser.StatusParser;
import com.dalberix.simu.text.ApiUrls;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 崩溃上报类
 */

public class CrashReporter {
    /**
     * Shared by every report; its handlers are empty, so neither results nor failures are
     * surfaced.
     */
    private static ApiCallback<DataResult> callback = new SilentReportCallback();

    /**
     * 上报崩溃信息
     * @param e 异常
     * @param ext 扩展信息
     */
    public static void reportCrash(Throwable e, String ext) {
        StringWriter writer = new StringWriter();
        PrintWriter pw = new PrintWriter(writer);
        e.printStackTrace(new PrintWriter(pw));
        pw.close();
        Context context = SimuApplication.getInstance().getApplicationContext();
        RequestBuilder<DataResult> request = new RequestBuilder<DataResult>(context);
        // Unlike CrashHandler, this puts the device id only in the parameters, not in the URL
        // query.
        request.setUrl(ApiUrls.errorReportUrl);
        request.setRequestId(101);
        request.setParser(new StatusParser());

        RequestParams params = new RequestParams();
        params.add("app_type", "1");
        params.add("os_version", Build.VERSION.RELEASE);
        params.add("model", Build.MODEL);
        params.add("brand", Build.BRAND);
        params.add("app_version", SimuApplication.getInstance().getVersionName());
        params.add("device_id", DeviceUtils.getDeviceId(context));
        params.add("err_info", writer.toString());
        // A null ext becomes an empty string so that the parameter is always present.
        params.add("ext", ext == null ? "" : ext);
        params.add("app_name", "smq");
        request.setParams(params);
        ApiClient.send(request, callback);
    }
}
