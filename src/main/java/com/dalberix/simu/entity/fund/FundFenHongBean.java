/*
 * Dividend texts for date, type and value, plus an int named more.
 */
package com.dalberix.simu.entity.fund;

public class FundFenHongBean {
	public int more;
	public String date_text = "";
	public String type_text = "";
	public String value_text = "";
}
