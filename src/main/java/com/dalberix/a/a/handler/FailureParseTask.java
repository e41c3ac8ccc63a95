/*
 * Parses a failure body through the owner's parseResponse, then posts a dispatch task with the
 * result or, on JsonParseException, an error task. Both go through the owner's postRunnable, so
 * callbacks run where the handler delivers them. The fields keep the response details for both
 * follow-up tasks.
 */
package com.dalberix.a.a.handler;

import com.google.gson.JsonParseException;

import org.apache.http.Header;

class FailureParseTask implements Runnable
{
	final int statusCode;
	final Header[] headers;
	final byte[] body;
	final Throwable error;
	final JsonResponseHandler owner;

	FailureParseTask(JsonResponseHandler owner, byte[] body, int statusCode, Header[] headers, Throwable error) {
		this.owner = owner;
		this.body = body;
		this.statusCode = statusCode;
		this.headers = headers;
		this.error = error;
	}

	@Override
	public void run() {
		try {
			Object jsonResponse = owner.parseResponse(body);
			owner.postRunnable(new FailureDispatchTask(this, jsonResponse));
		} catch (JsonParseException ex) {
			owner.postRunnable(new FailureErrorTask(this, ex));
		}
	}
}
