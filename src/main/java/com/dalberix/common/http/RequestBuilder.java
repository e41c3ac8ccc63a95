/*
 * A mutable holder that ApiClient reads when sending and that is handed whole to
 * ApiResponseHandler. Only the context is set by the constructor. url, params, parser and tag stay
 * null, and requestId stays 0, until their setters run. apiVersion is static, so one value covers
 * all builders, and while it is null no header is added.
 */
package com.dalberix.common.http;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.dalberix.a.a.parser.ResponseParser;

/**
 * Everything one request needs: where it goes, its form fields, how its answer is parsed and the
 * id its callbacks get.
 */
public class RequestBuilder<T> {

	/** Sent with every request by ApiClient. */
	public static String apiVersion;

	private Context context;
	private String url;
	private RequestParams params;
	private ResponseParser<T> parser;
	private int requestId;
	private Object tag;

	public RequestBuilder(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public RequestParams getParams() {
		return params;
	}

	public void setParams(RequestParams params) {
		this.params = params;
	}

	public ResponseParser<T> getParser() {
		return parser;
	}

	/**
	 * The raw parameter accepts any parser, so nothing checks that it yields T; a mismatch shows
	 * up only where getParser's result is used.
	 */
	public void setParser(ResponseParser parser) {
		this.parser = parser;
	}

	public int getRequestId() {
		return requestId;
	}

	public void setRequestId(int requestId) {
		this.requestId = requestId;
	}

	public Object getTag() {
		return tag;
	}

	public void setTag(Object tag) {
		this.tag = tag;
	}
}
