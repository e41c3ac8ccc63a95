/*
 * One manager row in search results; all six fields are strings starting null.
 */
package com.dalberix.simu.entity.search;

public class ManagerSearchBean {

    public String id;
    public String name;
    public String company_name;
    public String major_fund_name;
    public String fund_num;
    public String avatar;

}
