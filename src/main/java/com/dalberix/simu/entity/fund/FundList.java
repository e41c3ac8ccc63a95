/*
 * Wraps a list of FundSearchBean results, created empty rather than null, with a sort key and
 * shown-field texts.
 */
package com.dalberix.simu.entity.fund;

import com.dalberix.simu.entity.search.FundSearchBean;

import java.util.ArrayList;

public class FundList {
	public ArrayList<FundSearchBean> fund_list = new ArrayList<FundSearchBean>();

	public String sort_key = "";
	public String show_field = "";
	public String show_field_text = "";
}
