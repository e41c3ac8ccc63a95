package com.dalberix.simu.entity.fund;

/**
 * This has the same shape as FundProfitSummary, but its fields default to null.
 */
public class FundWithdrawBean {
	public String text;// 描述文字
	public String fund;// 文字
	public String hs300;// 文字
	public String similar;// 文字
}
