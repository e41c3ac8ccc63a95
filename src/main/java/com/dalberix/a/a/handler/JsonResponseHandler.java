/*
 * Extends the async HTTP library's text handler to decode response bodies with Gson and route them
 * to object, array or text callbacks. The final byte-level onSuccess and onFailure wrap the body
 * in a parse task. That task runs on a new thread or in place, parses through parseResponse, and
 * posts a dispatch or error task back through postRunnable. Subclasses override the typed
 * callbacks and may override parseResponse.
 */
package com.dalberix.a.a.handler;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.apache.http.HttpStatus;

public class JsonResponseHandler extends TextHttpResponseHandler
{
	/**
	 * Package-visible so the dispatch tasks can read it; when false, a null parse result goes to
	 * the text callbacks.
	 */
	boolean parseJson = true;
	
	public JsonResponseHandler() {
		super("UTF-8");
	}

	/**
	 * Returns null for null bytes or an undecodable body, the trimmed string if the parser yields
	 * null, or else the parsed JsonElement; Gson's parse exception for malformed text propagates
	 * to the calling parse task.
	 */
	protected Object parseResponse(byte[] bytes) {
		Object response = null;
		if (bytes != null) {
			String jsonString = getResponseString(bytes, getCharset());
			JsonElement result = null;
			if (jsonString != null) {
				JsonParser jsonParser = new JsonParser();
				jsonString = jsonString.trim();
				// The string is kept as the result in case the parser returns null.
				response = jsonString;
				result = jsonParser.parse(jsonString);
			}
			if (result != null) {
				response = result;
			}
		}
		return response;
	}
	
	// Opened to the parse tasks of this package.
	@Override
	protected void postRunnable(Runnable runnable) {
		super.postRunnable(runnable);
	}

	public void onObjectSuccess(int statusCode, Header[] headers, JsonObject response) {}

    public void onElementSuccess(int statusCode, Header[] headers, JsonArray response) {}

    public void onObjectFailure(int statusCode, Header[] headers, Throwable throwable, JsonObject errorResponse) {}

    public void onElementFailure(int statusCode, Header[] headers, Throwable throwable, JsonArray errorResponse) {}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseString) {
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
	}
	
	@Override
	public final void onFailure(int statusCode, Header[] headers, byte[] responseBytes, Throwable error) {
        if (responseBytes != null) {
            Runnable parser = new FailureParseTask(this, responseBytes, statusCode, headers, error);
            // Parse on a new thread unless the handler runs synchronously or on the pool thread
            if (!getUseSynchronousMode() && !getUsePoolThread())
                new Thread(parser).start();
            else
                parser.run();
        } else {
            // With no body there is nothing to parse, so the failure is reported at once with no
            // error object and no parse thread.
            onObjectFailure(statusCode, headers, error, (JsonObject) null);
        }
    }
	
    @Override
    public final void onSuccess(int statusCode, Header[] headers, byte[] responseBytes) {
        // Status 204 skips parsing because such a response carries no body.
        if (statusCode != HttpStatus.SC_NO_CONTENT) {
            Runnable parser = new SuccessParseTask(this, responseBytes, statusCode, headers);
            if (!getUseSynchronousMode() && !getUsePoolThread())
                new Thread(parser).start();
            else
                parser.run();
        } else {
            // No content: report an empty object
            onObjectSuccess(statusCode, headers, new JsonObject());
        }
    }
}
