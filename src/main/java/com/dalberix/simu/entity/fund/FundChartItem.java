/*
 * One chart point: a date string plus long percent values for the fund, the HS300 index and
 * similar funds; the second constructor sets all four.
 */
package com.dalberix.simu.entity.fund;

public class FundChartItem {
	public String date = "";
	public long fund_percent = 0;// 收益跌幅
	public long hs300_percent = 0;// 沪深300跌幅
	public long similar_percent = 0;// 同类平均跌幅

	public FundChartItem() {
	}

	public FundChartItem(String date, long fund_percent, long hs300_percent,
			long similar_percent) {
		this.date = date;
		this.fund_percent = fund_percent;
		this.hs300_percent = hs300_percent;
		this.similar_percent = similar_percent;
	}
}
