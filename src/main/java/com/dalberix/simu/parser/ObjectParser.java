package com.dalberix.simu.parser;

import com.google.a.j;
import com.google.a.x;
import com.dalberix.a.a.model.DataResult;
import com.dalberix.a.a.parser.ResponseParser;
import com.dalberix.simu.crash.CrashReporter;

public class ObjectParser<T> extends ResponseParser {
    
    private final Class<T> dataClass;
    
    public ObjectParser(Class<T> dClass) {
        dataClass = dClass;
    }

	@Override
	public Object parse(int statusCode, x jsonObject) {
		return parseObject(statusCode, jsonObject);
	}

	public DataResult parseObject(int statusCode, x jsonObject) {
		DataResult dataResult = new DataResult();	
		j gson;
        
        try {		
			int respCode = jsonObject.a("code").e();

			dataResult.setCode(respCode);
			dataResult.setMessage(jsonObject.a("msg").b());

			if (respCode == 10000) {
                gson = new j();
				T result = gson.a(jsonObject.a("data"), dataClass);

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
