/*
 * Turns a decoded JSON object for a given request id into a typed result; ApiResponseHandler calls
 * it and reports any exception it throws as a failure.
 */
package com.dalberix.a.a.parser;

import com.google.gson.JsonObject;

public abstract class ResponseParser<T> {
	
	public ResponseParser() {
	}
	
	public abstract T parse(int requestId, JsonObject json); 

}
