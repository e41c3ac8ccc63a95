/*
 * Holds per-request options and the event hooks for one API call. The tag-taking onSuccess and
 * onFailure forward to the short forms and drop the tag. A subclass that overrides only a short
 * form therefore still gets events sent with a tag, and one that overrides a long form sees the
 * tag. useUiThread, showLoading and showError all start true, so a callback that sets nothing
 * keeps all three on.
 */
package com.dalberix.common.http;

/**
 * Receives the events of one request from ApiResponseHandler. Every event has an empty default,
 * so subclasses override only what they need.
 */
public abstract class ApiCallback<T> {

	private boolean useUiThread = true;
	private boolean showLoading = true;
	private boolean showError = true;

	/**
	 * False makes the handler parse and call back on the pool thread instead of the UI thread.
	 */
	public boolean usesUiThread() {
		return useUiThread;
	}

	public void setUseUiThread(boolean useUiThread) {
		this.useUiThread = useUiThread;
	}

	public void setShowLoading(boolean showLoading) {
		this.showLoading = showLoading;
	}

	public void setShowError(boolean showError) {
		this.showError = showError;
	}

	public void onStart(int requestId) {
	}

	public void onSuccess(int requestId, T result) {
	}

	public void onSuccess(int requestId, T result, Object tag) {
		onSuccess(requestId, result);
	}

	public void onFailure(int requestId, String msg) {
	}

	public void onFailure(int requestId, String msg, Object tag) {
		onFailure(requestId, msg);
	}

	public void onCancel(int requestId) {
	}

	public void onProgress(int requestId, int percent) {
	}

	public void onFinish(int requestId) {
	}

	/**
	 * Follows onFailure when no answer came from the server at all.
	 */
	public void onTimeout(int requestId) {
	}
}
