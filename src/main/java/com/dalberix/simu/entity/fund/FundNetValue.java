/*
 * One net-value row: a date, price, cumulative price and change as longs, plus change text.
 */
package com.dalberix.simu.entity.fund;

public class FundNetValue {
	public String date = "";
	public long price = 0;// 基金净值
	public long sum_price = 0;// 累计
	public long price_change = 0;// 基金净值涨幅
	public String p_change = "";// 涨幅
}
