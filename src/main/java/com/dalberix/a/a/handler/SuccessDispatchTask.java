/*
 * Delivers a parsed success body by type. A JSON object or array goes to onObjectSuccess or
 * onElementSuccess, while a string goes to onSuccess when JSON parsing is off, or to onFailure
 * with a parse exception when it is on. A null result with parsing off goes to onSuccess as null
 * text, and any other value, including null with parsing on, becomes onObjectFailure with a
 * JsonParseException naming the type.
 */
package com.dalberix.a.a.handler;

import com.google.gson.JsonParseException;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class SuccessDispatchTask implements Runnable
{
	final SuccessParseTask task;
	final Object jsonResponse;

	SuccessDispatchTask(SuccessParseTask task, Object jsonResponse) {
		this.task = task;
		this.jsonResponse = jsonResponse;
	}

	@Override
	public void run() {
		JsonResponseHandler handler = task.owner;
		if (!handler.parseJson && jsonResponse == null) {
			task.owner.onSuccess(task.statusCode, task.headers, (String) null);
		} else if (jsonResponse instanceof JsonElement) {
			// A JSON primitive or JSON null matches neither test and triggers no callback.
			if (((JsonElement) jsonResponse).isJsonObject()) {
				task.owner.onObjectSuccess(task.statusCode, task.headers, ((JsonElement) jsonResponse).getAsJsonObject());
			} else if (((JsonElement) jsonResponse).isJsonArray()) {
				task.owner.onElementSuccess(task.statusCode, task.headers, ((JsonElement) jsonResponse).getAsJsonArray());
			}
		} else if (jsonResponse instanceof String) {
			if (handler.parseJson) {
				task.owner.onFailure(task.statusCode, task.headers, (String) jsonResponse, new JsonParseException("Response cannot be parsed as JSON data"));
			} else {
				task.owner.onSuccess(task.statusCode, task.headers, (String) jsonResponse);
			}
		} else {
			task.owner.onObjectFailure(task.statusCode, task.headers, new JsonParseException("Unexpected response type " + (jsonResponse == null ? null : jsonResponse.getClass().getName())), (JsonObject) null);
		}
	}
}
