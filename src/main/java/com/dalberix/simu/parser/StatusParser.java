/*
 * Reads only code and msg from a response into a DataResult, for calls whose outcome is a status
 * alone. The data member is never touched, whatever the code.
 */
package com.dalberix.simu.parser;

import com.google.gson.JsonObject;
import com.dalberix.a.a.model.DataResult;
import com.dalberix.a.a.parser.ResponseParser;
import com.dalberix.simu.crash.CrashReporter;

public class StatusParser extends ResponseParser {
	@Override
	public Object parse(int statusCode, JsonObject jsonObject) {
		return parseStatus(statusCode, jsonObject);
	}

	public DataResult parseStatus(int statusCode, JsonObject jsonObject) {
		DataResult dataResult = new DataResult();
		
		try {		
			int respCode = jsonObject.get("code").getAsInt();

			dataResult.setCode(respCode);
			dataResult.setMessage(jsonObject.get("msg").getAsString());
		}
		catch (Exception e) {
			// A null jsonObject also lands here, through the first get call.
			dataResult.markBusy();
			CrashReporter.reportCrash(e, jsonObject == null ? "null json object" : jsonObject.toString());
		}
		
		return dataResult;
	}
}
