/*
 * Bundles one company's info with its filing, fund, news and manager lists and a followed text;
 * every list starts null.
 */
package com.dalberix.simu.entity.fund;

import java.util.ArrayList;

public class CompanyDetailInfo {
	public CompanyInfo company_info = null;// 详情
	public ArrayList<FillingInfo> filing_list = null;// 资质
	public ArrayList<SimpleFundInfo> fund_list = null;// 基金
	public ArrayList<NewsInfo> news_list = null;// 新闻
	public ArrayList<ManagerInfo> manager_list = null;// 经理
	public String followed = "";
}
