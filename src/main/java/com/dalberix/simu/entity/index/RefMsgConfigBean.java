package com.dalberix.simu.entity.index;

/**
 * Both counts have no initializer and default to 0.
 */
public class RefMsgConfigBean {
	public int account_msg_count;//int 账户未读消息数 eg:0 1
	public int news_unread_count;//int 未读要闻消息数	
}
