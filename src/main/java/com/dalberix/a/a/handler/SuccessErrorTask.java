/*
 * Reports a JSON parse error from a success body as an object failure carrying the parse exception
 * and no error object.
 */
package com.dalberix.a.a.handler;

import com.google.gson.JsonParseException;
import com.google.gson.JsonObject;

class SuccessErrorTask implements Runnable
{
	final JsonParseException error;
	final SuccessParseTask task;

	SuccessErrorTask(SuccessParseTask task, JsonParseException error) {
		this.task = task;
		this.error = error;
	}

	@Override
	public void run() {
		task.owner.onObjectFailure(task.statusCode, task.headers, error, (JsonObject) null);
	}
}
