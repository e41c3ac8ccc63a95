package com.dalberix.a.a.handler;

import com.google.a.y;
import com.google.gson.JsonObject;

/**
 * The parsing exception, not the original request error, is what reaches the callback.
 */
class FailureErrorTask implements Runnable
{
	final y error;
	final FailureParseTask task;

	FailureErrorTask(FailureParseTask task, y error) {
		this.task = task;
		this.error = error;
	}

	@Override
	public void run() {
		task.owner.onObjectFailure(task.statusCode, task.headers, error, (JsonObject) null);
	}
}
