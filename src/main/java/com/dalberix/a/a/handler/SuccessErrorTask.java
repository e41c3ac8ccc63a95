package com.dalberix.a.a.handler;

import com.google.a.y;
import com.google.gson.JsonObject;

/**
 * Reports an exception caught while parsing as an object failure with no body.
 */
class SuccessErrorTask implements Runnable
{
	final y error;
	final SuccessParseTask task;

	SuccessErrorTask(SuccessParseTask task, y error) {
		this.task = task;
		this.error = error;
	}

	@Override
	public void run() {
		task.owner.onObjectFailure(task.statusCode, task.headers, error, (JsonObject) null);
	}
}
