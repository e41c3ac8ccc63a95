package com.dalberix.simu.parser;

import android.util.Pair;

import com.google.a.j;
import com.google.a.x;
import com.dalberix.a.a.model.DataResult;
import com.dalberix.a.a.parser.ResponseParser;
import com.dalberix.simu.crash.CrashReporter;
import com.dalberix.simu.entity.fund.FundDetailInfo;
import com.dalberix.simu.runtime.FundTrendChart;

import java.util.ArrayList;

public class FundDetailParser extends ResponseParser {
	@Override
	public Object parse(int statusCode, x jsonObject) {
		return parseFundDetail(statusCode, jsonObject);
	}

	public DataResult parseFundDetail(int statusCode, x jsonObject) {
		DataResult dataResult = new DataResult();	
		j gson;
		try {		
			int respCode = jsonObject.a("code").e();

			dataResult.setCode(respCode);
			dataResult.setMessage(jsonObject.a("msg").b());

			if (respCode == 10000) {
				gson = new j();
				FundDetailInfo result = gson.a(jsonObject.a("data"), FundDetailInfo.class);	
				FundTrendChart chart = new FundTrendChart();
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
