package com.dalberix.simu.entity.fund;

public class ManagerInfo {
	/**
	 * These static keys are separate from the fields; work_years and fund_num default to 0.
	 */
	public static String MANAGER_ID = "MANAGER_ID";
	public static String MANAGER_NAME = "MANAGER_NAME";

	public String id;// ID
	public String name;// 经理名字
	public String avatar;// 经理头像
	public String company_id;// 所属公司ID
	public String company_name;// 所属公司名称
	public int work_years;// 入市年限
	public String edu;// 学历
	public String employ_date;// 经理任职日期
	public String employ_org;// 经理任职组织
	public int fund_num;// 经理管理基金数量
	public String resume_bg;// 经理背景
	public String desc;// 描述
}
