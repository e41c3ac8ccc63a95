/*
 * Bundles a manager's info with fund and news lists and a followed text; the lists start null.
 */
package com.dalberix.simu.entity.fund;

import java.util.ArrayList;

public class ManagerDetailInfo {
	public ManagerInfo manager_info = null;// 详情内容
	public ArrayList<SimpleFundInfo> fund_list = null;// 基金列表
	public ArrayList<NewsInfo> news_list = null;// 动态
	public String followed;// 是否关注
}
