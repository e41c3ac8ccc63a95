/*
 * Posted on any request failure. It hides loading and shows the server's message, or a default
 * busy text when the message is null.
 */
package com.dalberix.simu.ui.activity;

class ServerErrorRunnable implements Runnable
{
	final FundDetailCallback parent;
	final String message;

	ServerErrorRunnable(FundDetailCallback parent, String message)
	{
		this.parent = parent;
		this.message = message;
	}

	@Override
	public void run()
	{
		parent.activity.hideLoading();
		parent.activity.showErrorTip(message != null ? message : "系统繁忙，请稍后再试");
	}
}
