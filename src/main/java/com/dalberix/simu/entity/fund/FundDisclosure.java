/*
 * One fund's latest disclosure: id, alias, net value, change and date text.
 */
package com.dalberix.simu.entity.fund;

public class FundDisclosure {
	public String fund_id = "";
	public String alias = "";
	public long jz_price = 0;// 基金净值
	public long p_change = 0;// 涨跌幅
	public String last_disclosure_date = "";//最近披露信息
}
