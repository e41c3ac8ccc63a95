/*
 * Adapts the generic API callback to an activity. It shows and hides the loading dialog around a
 * request and routes a result to the DataListener. An unsuccessful result or a failure goes to the
 * fallback ErrorListener when one is set, and otherwise to the activity's error dialog or tip.
 */
package com.dalberix.simu.ui.request;

import com.dalberix.common.http.ApiCallback;
import com.dalberix.a.a.model.DataResult;
import com.dalberix.util.LogUtils;
import com.dalberix.simu.config.AppConfig;
import com.dalberix.simu.ui.activity.BaseQuActivity;

public class RequestCallback<DT> extends ApiCallback<DataResult<DT>> {
    private BaseQuActivity activity;
    private boolean showLoadingDialog = true;
    private DataListener<DT> dataListener;
    /**
     * When set, this receives every error in place of the activity's dialog or tip.
     */
    private ErrorListener fallbackListener;

    public RequestCallback(BaseQuActivity activity, DataListener<DT> dataListener) {
        this.activity = activity;
        this.dataListener = dataListener;
    }

    @Override
    public void onStart(int requestId) {
        // The loading dialog is shown only while showLoadingDialog is true.
        if (activity != null && showLoadingDialog) {
            activity.showLoading(AppConfig.progressDlgCancelable);
        }
    }

    @Override
    public void onFinish(int requestId) {
        // Unlike onStart, this does not check activity for null, so the callback needs a non-null
        // activity.
        activity.hideLoading();
    }

    @Override
    public void onProgress(int progress, int total) {
        super.onProgress(progress, total);
    }

    @Override
    public void onSuccess(int tag, DataResult<DT> responseObj) {
        // With no dataListener, a response is neither delivered nor reported as an error; only the
        // loading dialog is hidden.
        if (dataListener != null) {
            if (responseObj.isSuccess()) {
                dataListener.onData(tag, responseObj);
            } else if (fallbackListener == null) {
                activity.showErrorDialog(responseObj.getMessage());
            } else {
                // The response's code, not the request tag, is passed as the first argument here.
                fallbackListener.onError(responseObj.getCode(), responseObj.getMessage());
            }
        }
        activity.hideLoading();
    }

    @Override
    public void onFailure(int tag, String desc) {
        // Hides the dialog first, so the error tip or fallback is not covered by the loading
        // dialog.
        activity.hideLoading();
        if (fallbackListener != null) {
            fallbackListener.onError(tag, desc);
        } else {
            LogUtils.logDebug("res_error", desc);
            if (desc == null) {
                // A null description is replaced by a fixed message so the tip is never empty.
                desc = "系统繁忙，请稍后再试";
            }
            activity.showErrorTip(desc);
        }
    }

    @Override
    public void onFailure(int tag, String desc, Object authorization) {
        super.onFailure(tag, desc, authorization);
        if (fallbackListener != null) {
            fallbackListener.onError(tag, desc);
        }
    }

    public void setFallbackListener(ErrorListener fallbackListener) {
        this.fallbackListener = fallbackListener;
    }

    /**
     * Must be called before the request starts, because onStart reads the flag only once.
     */
    public void setShowLoadingDialog(boolean showLoadingDialog) {
        this.showLoadingDialog = showLoadingDialog;
    }
}
