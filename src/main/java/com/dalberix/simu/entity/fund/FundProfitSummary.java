package com.dalberix.simu.entity.fund;

/**
 * One summary row holds a label and the fund, hs300 and similar values as text.
 */
public class FundProfitSummary {
	public String text = "";// 描述文字
	public String fund = "";// 文字
	public String hs300 = "";// 文字
	public String similar = "";// 文字
}
