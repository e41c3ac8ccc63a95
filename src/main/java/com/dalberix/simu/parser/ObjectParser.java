/*
 * Decodes the whole data member of a response into the class given at construction. The result is
 * returned in a DataResult alongside the response code and message.
 */
package com.dalberix.simu.parser;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dalberix.a.a.model.DataResult;
import com.dalberix.a.a.parser.ResponseParser;
import com.dalberix.simu.crash.CrashReporter;

public class ObjectParser<T> extends ResponseParser {
    
    private final Class<T> dataClass;
    
    public ObjectParser(Class<T> dClass) {
        dataClass = dClass;
    }

	@Override
	public Object parse(int statusCode, JsonObject jsonObject) {
		return parseObject(statusCode, jsonObject);
	}

	public DataResult parseObject(int statusCode, JsonObject jsonObject) {
		DataResult dataResult = new DataResult();	
		Gson gson;
        
        try {		
			int respCode = jsonObject.get("code").getAsInt();

			dataResult.setCode(respCode);
			// The code is stored before msg is read, so a response lacking msg still carries its
			// code into the busy result.
			dataResult.setMessage(jsonObject.get("msg").getAsString());

			if (respCode == 10000) {
                gson = new Gson();
				// A missing data member yields null data rather than an exception.
				T result = gson.fromJson(jsonObject.get("data"), dataClass);

                dataResult.setData(result);
			}	
		}
		catch (Exception e) {
			dataResult.markBusy();
			CrashReporter.reportCrash(e, jsonObject == null ? "null json object" : jsonObject.toString());
		}
		
		return dataResult;
	}
}
