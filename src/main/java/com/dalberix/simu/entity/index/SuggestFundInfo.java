/*
 * Suggested fund entry; percent holds the raw change as text and defaults to "0".
 */
package com.dalberix.simu.entity.index;

public class SuggestFundInfo {
    public String fund_id = "";
    public String name = "";
    public String strategy_text = "";
    public String percent = "0";// 涨跌原值
    public String percent_text = "";// 百分比文字
}
