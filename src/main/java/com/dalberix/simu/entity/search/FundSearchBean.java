/*
 * One fund row in search results, with string fields starting empty and jz_price and percent as
 * longs. getManagementString builds one display line from manager_name and company_name, whichever
 * of them are present.
 */
package com.dalberix.simu.entity.search;

public class FundSearchBean
{
    public String search_word = "";
    /**
     * Preset group label, unlike the other fields, which start empty.
     */
    public String _search_group_name = "基金";
	public String fund_id = "";
	public String alias = "";
	public String strategy_text = "";
	public String found_time = "";
	public String strategy = "";
	public String manager_name = "";
	public String status = "";
	public long jz_price = 0;
	public String jz_date = "";
	public String company_name = "";
	public long percent = 0;
	public String tag_text = "";
	public String percent_text = "";
	
	/**
     * get manager and company string
     * 
     * @return manager and company names joined by " . ", whichever exists, or " "
     */
    public String getManagementString()
    {
	// Null names are replaced in the fields themselves, so later reads see empty text. Example:
	// manager "A" with company "" returns "A", and both empty returns a single space.
	if (manager_name == null)
	    manager_name = "";
	if (company_name == null)
	    company_name = "";
	return manager_name.length() > 0 && company_name.length() > 0 ? manager_name
		+ " . " + company_name
		: (manager_name.length() > 0 ? manager_name
			: (company_name.length() > 0 ? company_name : " "));
    }
}
