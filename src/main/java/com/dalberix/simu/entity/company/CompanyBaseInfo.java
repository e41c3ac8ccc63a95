/*
 * Public-field record of a company's id, name, logo, city and ctime.
 */
package com.dalberix.simu.entity.company;

public class CompanyBaseInfo {
	public String company_id = "";
	public String name = "";
	public String logo = "";
	public int ctime = 0;
	public String city = "";
}
