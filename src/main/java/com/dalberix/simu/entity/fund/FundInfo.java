package com.dalberix.simu.entity.fund;

public class FundInfo {
	public static final String FUND_MESSAGE_ID = "FUND_MESSAGE_ID";
	public static final String FUND_ID = "FUND_ID";
	public static final String FUND_SHORT_NAME = "FUND_SHORT_NAME";
	/**
	 * These two texts have no default and may be null.
	 */
	public String this_year_text;//该基金的今年以来的盈亏文字
	public String since_found_text;//该基金的成立以来的盈亏文字
	
	public String fund_id = "";// 基金的id
	public String name = "";// 全称
	public String alias = "";// 简称
	public String fund_number = "";// 基金代码
	public String currency_type = "";// 货币种类
	public String found_time = "";// 成立日期
	public String fund_type = "";// 基金类型 eg:股票型(文字描述)
	/**
	 * strategy is an int code here; SimpleFundInfo keeps it as a string.
	 */
	public int strategy = 0;// 产品策略 1：股票主观 2：股票量化 3：CTA 4：固收 5：多策略 6：期货
	public String strategy_text = "";// 基金策略描述
	public int status = 0;// 基金状态 0：正在运作 1：开放申购 2：已清盘 3：提前结算
	public String next_open_date_text = "";// 下一个开放日文字
	public String company_id = "";// 所属私募的id
	public String company_name = "";// 所属私募的名称
	public String manager_id = "";// 基金经理的id
	public String manager_name = "";// 基金经理名字
	public String issuer = "";// 发行方名字
	public String truster_name = "";// 托管方名字
	public String invest_field = "";// 投资范围

	// 基金指标
	public String jz_date = "";// 基金净值日期
	public long jz_price = 0;// m* 基金净值
	public int similar_total = 0;// 同类基金总数
	public int similar_ranking = 0;// m* 同类排名
	public long this_year = 0;// m* 今年以来盈亏
	public long since_found = 0;// m* 成立以来盈亏
	
	// 开放信息
	public String open_day = "";// 开放日
	public String close_time = "";// 封闭期
	public String pre_close_time = "";// 预热期

	// 交易费率
	public String buy_min = "";// 最低开启金额
	public String buy_feilv = "";//开户费率
	public String manage_feilv = "";// 管理费率
	public String fd_manage_feilv = "";// 固浮管理费月费率
	public String shuhui_feilv = "";// 赎回费率
	public String zj_buy_min = "";// 追加最低金额
	public String shuhui_limit = "";// 赎回限制
	public String shuhui_time = "";// 赎回到账
	public String shuhui_zjdz = "";// 赎回追加到账
	
	
	public String company_contact_phone = "";
	public String company_user_id = "";
	public String company_contact_memo = "";

	/**
	 * Indexed by status, so the entry order must match status codes 0 to 3.
	 */
	private String[] statusDesc = { "正在运作", "开放中", "已清盘", "提前结算" };
	
	/**
	 * Any status outside 0 to 3, such as 4 or -1, gives an empty string.
	 */
	public String getStatusText() {
		return (status >= 0 && status < statusDesc.length) ? statusDesc[status] : "";
	}
}
