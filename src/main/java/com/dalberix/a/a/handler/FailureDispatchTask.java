/*
 * Delivers a parsed failure body to the owning handler, with the callback chosen by the parsed
 * value's type. A JSON object or array goes to the object or element failure callback, a string
 * goes to the text failure callback, and any other type goes to onObjectFailure with a
 * JsonParseException naming that type.
 */
package com.dalberix.a.a.handler;

import com.google.gson.JsonParseException;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class FailureDispatchTask implements Runnable
{
	final FailureParseTask task;
	final Object jsonResponse;

	FailureDispatchTask(FailureParseTask task, Object jsonResponse) {
		this.task = task;
		this.jsonResponse = jsonResponse;
	}

	@Override
	public void run() {
		JsonResponseHandler handler = task.owner;
		// With JSON parsing off and nothing parsed, the text callback gets a null string.
		if (!handler.parseJson && jsonResponse == null) {
			task.owner.onFailure(task.statusCode, task.headers, (String) null, task.error);
		} else if (jsonResponse instanceof JsonElement) {
			// A JSON primitive or JSON null matches neither test and triggers no callback.
			if (((JsonElement) jsonResponse).isJsonObject()) {
				task.owner.onObjectFailure(task.statusCode, task.headers, task.error, ((JsonElement) jsonResponse).getAsJsonObject());
			} else if (((JsonElement) jsonResponse).isJsonArray()) {
				task.owner.onElementFailure(task.statusCode, task.headers, task.error, ((JsonElement) jsonResponse).getAsJsonArray());
			}
		} else if (jsonResponse instanceof String) {
			task.owner.onFailure(task.statusCode, task.headers, (String) jsonResponse, task.error);
		} else {
			task.owner.onObjectFailure(task.statusCode, task.headers, new JsonParseException("Unexpected response type " + jsonResponse.getClass().getName()), (JsonObject) null);
		}
	}
}
