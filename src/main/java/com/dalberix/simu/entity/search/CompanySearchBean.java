/*
 * One company row in search results; every field is a string, fund_num included, and starts null.
 */
package com.dalberix.simu.entity.search;

public class CompanySearchBean
{
    public String company_id;
    public String fund_num;
    public String logo;
    public String major_fund_name;
    public String major_manager_name;
    public String name;
    
}
