/*
 * Search response with type, display and sort strings plus separate fund, manager and company
 * result lists, all starting null.
 */
package com.dalberix.simu.entity.search;

import java.util.List;

public class ResSearchBean {

    public String search_type;
    public String show_field;
    public String sort_key;

    public List<FundSearchBean> fund_list;
    public List<ManagerSearchBean> manager_list;
    public List<CompanySearchBean> company_list;

}
