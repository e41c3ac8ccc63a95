/*
 * Turns a fund-detail response envelope into a DataResult whose data is a Pair of the decoded
 * FundDetailInfo and a FundTrendChart filled from its jz_chart list. The code and message are
 * always copied first, and data is built only for code 10000. Any exception marks the result busy
 * and reports the raw JSON text.
 */
package com.dalberix.simu.parser;

import android.util.Pair;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dalberix.a.a.model.DataResult;
import com.dalberix.a.a.parser.ResponseParser;
import com.dalberix.simu.crash.CrashReporter;
import com.dalberix.simu.entity.fund.FundDetailInfo;
import com.dalberix.simu.runtime.FundTrendChart;

import java.util.ArrayList;

public class FundDetailParser extends ResponseParser {
	@Override
	public Object parse(int statusCode, JsonObject jsonObject) {
		return parseFundDetail(statusCode, jsonObject);
	}

	public DataResult parseFundDetail(int statusCode, JsonObject jsonObject) {
		DataResult dataResult = new DataResult();	
		Gson gson;
		try {		
			int respCode = jsonObject.get("code").getAsInt();

			dataResult.setCode(respCode);
			dataResult.setMessage(jsonObject.get("msg").getAsString());

			if (respCode == 10000) {
				gson = new Gson();
				FundDetailInfo result = gson.fromJson(jsonObject.get("data"), FundDetailInfo.class);	
				FundTrendChart chart = new FundTrendChart();
				// An empty list replaces a missing jz_chart, so the chart's setData never receives
				// null.
				if (result.jz_chart == null) {
					result.jz_chart = new ArrayList<>();
				}
				chart.setData(result.jz_chart);
				dataResult.setData(new Pair<>(result, chart));
			}	
		}
		catch (Exception e) {
			dataResult.markBusy();
			CrashReporter.reportCrash(e, jsonObject == null ? "null json object" : jsonObject.toString());
		}
		
		return dataResult;
	}
}
