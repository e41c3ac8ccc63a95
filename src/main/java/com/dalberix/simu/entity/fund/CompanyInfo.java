package com.dalberix.simu.entity.fund;

public class CompanyInfo {
	/**
	 * These shared key constants are separate from the per-instance fields below.
	 */
	public static String COMPANY_NAME = "COMPANY_NAME";
	public static String COMPANY_ID = "COMPANY_ID";

	public String company_id;// 私募ID
	public String name;// 名称
	public String city;// 城市
	public String logo;// logo
	public String scale;// 资产规模
	public int fund_num;// 私募管理基金数量
	public String major_fund_id;// 主要基金ID
	public String major_fund;// 主要基金名称
	public String major_manager;// 主要经理简称
	public String major_manager_id;// 主要经理ID
	public String create_date;// 成立时间
	
	/**
	 * verified is a string, so compare it with "1", not the number 1.
	 */
	public String verified = "";//私募是否已认证 1 是 0 否
	public String fund_scale_text = "";//基金规模，带单位和单位描述字段
	public String message_text = "";//留言内容
	public String company_contact_phone = "";//私募的联系号码
	public String company_contact_memo = "";//私募联系人描述
}
