package com.dalberix.simu.entity.fund;

public class SimpleFundInfo{
	public String fund_id;// 产品ID
	public String alias;// 简称 eg:滚雪球20号
	public String strategy;// 策略编号 1：股票主观 2：股票量化 3：CTA 4：固收 5：多策略 6：期货
							// 目前: 0：股票型 1：混合型 2：货币型 3：债券型
	public String strategy_text;// 策略名称
	public String similar_rank;// 同类排名
	/**
	 * this_year is an int here; FundInfo and MyFund use long.
	 */
	public int this_year;// 今年收益
}
