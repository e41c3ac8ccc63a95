package com.dalberix.simu.entity.consult;

public class LeavePhoneWord {
	public String id;// ：消息ID
	public String company_user_id = "";// ：私募账户id
	public String company_mobile = "";// ：私募账户手机号
	public String company_name = "";// ：私募名称
	public String contact_phone = "";// ：私募联系号码
	public String contact_name = "";// ：联系人名称
	public String text = "";// ：留言内容
	/**
	 * The amount is in fen, so divide by 100 for yuan: 150000 is 1500.00.
	 */
	public int amount = 0;// ：投资金额(单位：分）
	public String amount_text = "";// ：投资金额描述文字
	public long pubtime = 0;// ：留言时间
	public String fund_id = "";// ：留言的关联的基金
	public String fund_name = "";// ：基金名称
}
