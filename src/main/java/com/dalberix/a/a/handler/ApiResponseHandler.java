/*
 * Adapts the JSON handler's callbacks to an ApiCallback tied to a RequestBuilder, which supplies
 * the context, parser, request id and tag. A decoded JSON object is handed to the builder's
 * parser, and the typed result, failure text or lifecycle event is forwarded with the request id
 * and, when one is set, the tag. Each forward is guarded by isActive, so events are dropped once
 * the context is gone, its Activity is finishing or no callback is set. A body that is not a JSON
 * object is swapped for a fixed busy reply, so it still reaches the object callbacks.
 */
package com.dalberix.a.a.handler;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.dalberix.common.http.ApiCallback;
import com.dalberix.common.http.RequestBuilder;
import com.dalberix.a.a.parser.ResponseParser;
import com.dalberix.util.LogUtils;

import org.apache.http.Header;

public class ApiResponseHandler<T> extends JsonResponseHandler {
	
	private RequestBuilder owner;
	private ApiCallback<T> callback;
	
	
	/**
	 * The callback must be non-null here, since usesUiThread is called on it before any check.
	 */
	public ApiResponseHandler(RequestBuilder owner, ApiCallback callback) {
		super();
		this.owner = owner;
		this.callback = callback;
		// For callbacks off the UI thread, parsing runs in place instead of on a new thread.
		if (!callback.usesUiThread()) {
			setUsePoolThread(true);
		}
	}
	
	/**
	 * True only while the owner and its context exist, the context is not a finishing Activity,
	 * and a callback is set.
	 */
	private boolean isActive() {
		boolean isActive = owner != null && owner.getContext() != null;
		if (isActive && owner.getContext() instanceof Activity && ((Activity) (owner.getContext())).isFinishing()) {
			isActive = false;
		}
		if (isActive && callback == null) {
			isActive = false;
		}
		return isActive;
	}
	
	// Anything other than a JSON object is replaced by a generic "system busy" response
	@Override
	protected Object parseResponse(byte[] bytes) {
		Object response = null;
		try {
			// A body that fails to parse throws here and falls through to the fallback, as does a
			// JSON array, primitive or plain string.
			response = super.parseResponse(bytes);
			if (response instanceof JsonObject) {
				return response;
			}
		} catch (Exception e) {
			
		}
		try {
			// The fixed reply carries code 10001, the same busy code BaseResult.markBusy sets,
			// with an empty data field.
			response = super.parseResponse("{\"code\":10001,\"msg\":\"系统繁忙，请稍后再试\",\"data\":\"\"}".getBytes());
		} catch (Exception e) {
			
		}
		return response;
	}

	@Override
	public void onObjectSuccess(int statusCode, Header[] headers, JsonObject response) {
		if (response != null) {
			LogUtils.logDebug("服务器返回结果：" + response.toString());
		}
		if (isActive()) {
			ResponseParser<T> parser = owner.getParser();
			int requestId = owner.getRequestId();
			try {
				T resultData = parser.parse(requestId, response);
				// Checked again after parsing because parsing takes time and the context can
				// finish meanwhile.
				if (isActive()) {
					if (owner.getTag() != null) {
						callback.onSuccess(requestId, resultData, owner.getTag());
					} else {
						callback.onSuccess(requestId, resultData);
					}
				}
			} catch (Exception e) {
				// A parser exception is reported as onFailure with the exception message instead
				// of onSuccess.
				e.printStackTrace();
				callback.onFailure(requestId, e.getMessage());
			}
		}
	}

	@Override
	public void onObjectFailure(int statusCode, Header[] headers, Throwable throwable, JsonObject errorResponse) {
		String msg = "";
		if (errorResponse != null) {
			msg = errorResponse.toString();
		}
		else if (TextUtils.isEmpty(msg)) {
			// With no error body the message becomes a fixed error text.
			msg = "系统异常～";
		}
		if (!TextUtils.isEmpty(msg)) {
			LogUtils.logDebug("服务器返回结果：" + msg);
		} else {
			msg = "未知错误,请重试";
		}
		if (isActive()) {
			if (owner.getTag() != null) {
				callback.onFailure(owner.getRequestId(), msg, owner.getTag());
			} else {
				callback.onFailure(owner.getRequestId(), msg);
			}
			// A null error body, which also comes from parse errors and responses without bytes,
			// additionally triggers onTimeout after onFailure.
			if (errorResponse == null) {
				callback.onTimeout(owner.getRequestId());
			}
		}
	}
	
	@Override
	public void onCancel() {
		if (isActive()) {
			callback.onCancel(owner.getRequestId());
		}
	}
	
	@Override
	public void onProgress(long current, long total) {
		if (isActive()) {
			// Sent as a whole percentage: current 512 of total 2048 gives 100*512/2048 = 25, and
			// multiplying before dividing keeps the long arithmetic from truncating to 0.
			callback.onProgress(owner.getRequestId(), (int) ((100 * current) / total));
		}
	}
	
	@Override
	public void onFinish() {
		if (isActive()) {
			callback.onFinish(owner.getRequestId());
		}
	}

	@Override
	public void onStart() {
		if (isActive()) {
			callback.onStart(owner.getRequestId());
		}
	}
}
