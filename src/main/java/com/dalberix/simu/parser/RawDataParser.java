/*
 * Returns the response's data member as a plain string in a DataResult, together with the code and
 * message. Data is set only for code 10000.
 */
package com.dalberix.simu.parser;

import com.google.gson.JsonObject;
import com.dalberix.a.a.model.DataResult;
import com.dalberix.a.a.parser.ResponseParser;
import com.dalberix.simu.crash.CrashReporter;

public class RawDataParser extends ResponseParser {
	@Override
	public Object parse(int statusCode, JsonObject jsonObject) {
		return parseRaw(statusCode, jsonObject);
	}

	public DataResult parseRaw(int statusCode, JsonObject jsonObject) {
		DataResult dataResult = new DataResult();
		
		try {		
			int respCode = jsonObject.get("code").getAsInt();

			dataResult.setCode(respCode);
			dataResult.setMessage(jsonObject.get("msg").getAsString());

			if (respCode == 10000) {
				// Only a JSON primitive converts. An object, array or JSON null as data throws,
				// and the catch marks the result busy.
				dataResult.setData(jsonObject.get("data").getAsString());
			}	
		}
		catch (Exception e) {
			dataResult.markBusy();
			CrashReporter.reportCrash(e, jsonObject == null ? "null json object" : jsonObject.toString());
		}
		
		return dataResult;
	}
}
