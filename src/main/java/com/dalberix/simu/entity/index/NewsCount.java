package com.dalberix.simu.entity.index;

public class NewsCount {
	/**
	 * The count defaults to 0, meaning no unread news when it is never set.
	 */
	public int unread_count = 0;//int 未读要闻消息数
}
