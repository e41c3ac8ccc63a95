/*
 * Works like the keyed parser but is driven by a reflect Type. Generic targets, such as a List of
 * entities, can therefore be decoded from one named member of the data object.
 */
package com.dalberix.simu.parser;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dalberix.a.a.model.DataResult;
import com.dalberix.a.a.parser.ResponseParser;
import com.dalberix.simu.crash.CrashReporter;

import java.lang.reflect.Type;

public class TypedParser<T> extends ResponseParser {
	private String dataKey ="";
    
    private Type dataType;   
	public TypedParser(Type dType, String dataKey) {
		this.dataKey = dataKey;
		this.dataType = dType;
	}
	
	@Override
	public Object parse(int statusCode, JsonObject jsonObject) {
		return parseTyped(statusCode, jsonObject);
	}

	public DataResult parseTyped(int statusCode, JsonObject jsonObject) {
		DataResult dataResult = new DataResult();	
		Gson gson;
		
		try {		
			int respCode = jsonObject.get("code").getAsInt();

			dataResult.setCode(respCode);
			dataResult.setMessage(jsonObject.get("msg").getAsString());

			if (respCode == 10000) {
				gson = new Gson();
				// Gson's result for a Type is assigned to T without any runtime check. If T does
				// not match dataType, a ClassCastException appears only where the data is later
				// cast.
				T entity = gson.fromJson(jsonObject.get("data").getAsJsonObject().get(dataKey), dataType);
				dataResult.setData(entity);
			}	
		}
		catch (Exception e) {
			dataResult.markBusy();
			CrashReporter.reportCrash(e, jsonObject == null ? "null json object" : jsonObject.toString());
		}
		
		return dataResult;
	}
}
