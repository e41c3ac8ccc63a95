/*
 * Reports a JSON parse error from a failure body through onObjectFailure with no error object,
 * passing the parse exception in place of the request's own error.
 */
package com.dalberix.a.a.handler;

import com.google.gson.JsonParseException;
import com.google.gson.JsonObject;

class FailureErrorTask implements Runnable
{
	final JsonParseException error;
	final FailureParseTask task;

	FailureErrorTask(FailureParseTask task, JsonParseException error) {
		this.task = task;
		this.error = error;
	}

	@Override
	public void run() {
		task.owner.onObjectFailure(task.statusCode, task.headers, error, (JsonObject) null);
	}
}
