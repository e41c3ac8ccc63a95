/*
 * Parses a success body through the owner's parseResponse and posts the result for dispatch. When
 * parsing throws JsonParseException it posts an error task instead, so the owner's callbacks run
 * wherever postRunnable delivers them.
 */
package com.dalberix.a.a.handler;

import com.google.gson.JsonParseException;

import org.apache.http.Header;

class SuccessParseTask implements Runnable
{
	final int statusCode;
	final Header[] headers;
	final byte[] body;
	final JsonResponseHandler owner;

	SuccessParseTask(JsonResponseHandler owner, byte[] body, int statusCode, Header[] headers) {
		this.owner = owner;
		this.body = body;
		this.statusCode = statusCode;
		this.headers = headers;
	}

	@Override
	public void run() {
		try {
			Object jsonResponse = owner.parseResponse(body);
			owner.postRunnable(new SuccessDispatchTask(this, jsonResponse));
		} catch (JsonParseException ex) {
			owner.postRunnable(new SuccessErrorTask(this, ex));
		}
	}
}
