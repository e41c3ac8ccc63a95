/*
 * Sends every request as a form POST through one static AsyncHttpClient shared by the whole
 * package, which CookieUtils also configures. Each call builds a fresh ApiResponseHandler from the
 * builder and callback, so per-request state lives in that handler rather than in the client.
 */
package com.dalberix.common.http;

import android.os.Looper;

import com.loopj.android.http.AsyncHttpClient;
import com.dalberix.a.a.handler.ApiResponseHandler;

/**
 * Posts each request's form fields through one shared client. The send returns at once; the
 * answer reaches the callback through ApiResponseHandler.
 */
public final class ApiClient {

	static final AsyncHttpClient client = new AsyncHttpClient();

	public static void send(RequestBuilder rb, ApiCallback cb) {
		if (RequestBuilder.apiVersion != null) {
			// addHeader puts the header on the shared client, so it goes with every later request
			// too, not only this one.
			client.addHeader("api_version", RequestBuilder.apiVersion);
		}
		ApiResponseHandler handler = new ApiResponseHandler(rb, cb);
		// A thread without a looper (a download, a crashing thread) cannot be posted back to: its
		// answer is handled on the pool thread.
		if (Looper.myLooper() == null) {
			handler.setUsePoolThread(true);
		}
		client.post(rb.getContext(), rb.getUrl(), rb.getParams(), handler);
	}

	public static void sendAsync(RequestBuilder rb, ApiCallback cb) {
		send(rb, cb);
	}
}
