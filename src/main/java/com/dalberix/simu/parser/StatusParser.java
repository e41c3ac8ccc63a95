package com.dalberix.simu.parser;

import com.google.a.x;
import com.dalberix.a.a.model.DataResult;
import com.dalberix.a.a.parser.ResponseParser;
import com.dalberix.simu.crash.CrashReporter;

public class StatusParser extends ResponseParser {
	@Override
	public Object parse(int statusCode, x jsonObject) {
		return parseStatus(statusCode, jsonObject);
	}

	public DataResult parseStatus(int statusCode, x jsonObject) {
		DataResult dataResult = new DataResult();
		
		try {		
			int respCode = jsonObject.a("code").e();

			dataResult.setCode(respCode);
			dataResult.setMessage(jsonObject.a("msg").b());
		}
		catch (Exception e) {
			dataResult.markBusy();
			CrashReporter.reportCrash(e, jsonObject == null ? "null json object" : jsonObject.toString());
		}
		
		return dataResult;
	}
}
