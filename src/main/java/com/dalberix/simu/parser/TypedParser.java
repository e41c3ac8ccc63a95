package com.dalberix.simu.parser;

import com.google.a.j;
import com.google.a.x;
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
	public Object parse(int statusCode, x jsonObject) {
		return parseTyped(statusCode, jsonObject);
	}

	public DataResult parseTyped(int statusCode, x jsonObject) {
		DataResult dataResult = new DataResult();	
		j gson;
		
		try {		
			int respCode = jsonObject.a("code").e();

			dataResult.setCode(respCode);
			dataResult.setMessage(jsonObject.a("msg").b());

			if (respCode == 10000) {
				gson = new j();
				T entity = gson.a(jsonObject.a("data").k().a(dataKey), dataType);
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
