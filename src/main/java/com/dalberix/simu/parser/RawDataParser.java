package com.dalberix.simu.parser;

import com.google.a.x;
import com.dalberix.a.a.model.DataResult;
import com.dalberix.a.a.parser.ResponseParser;
import com.dalberix.simu.crash.CrashReporter;

public class RawDataParser extends ResponseParser {
	@Override
	public Object parse(int statusCode, x jsonObject) {
		return parseRaw(statusCode, jsonObject);
	}

	public DataResult parseRaw(int statusCode, x jsonObject) {
		DataResult dataResult = new DataResult();
		
		try {		
			int respCode = jsonObject.a("code").e();

			dataResult.setCode(respCode);
			dataResult.setMessage(jsonObject.a("msg").b());

			if (respCode == 10000) {
				dataResult.setData(jsonObject.a("data").b());
			}	
		}
		catch (Exception e) {
			dataResult.markBusy();
			CrashReporter.reportCrash(e, jsonObject == null ? "null json object" : jsonObject.toString());
		}
		
		return dataResult;
	}
}
