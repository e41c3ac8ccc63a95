/*
 * Runs on the handler after a successful company reply: dismisses the loading dialog, fills the
 * company list, then selects page 2.
 */
package com.dalberix.simu.ui.care;

class ShowCompanyListTask implements Runnable {
	ShowCompanyListTask(FollowCallback followCallback) {
		owner = followCallback;
	}

	final FollowCallback owner;

	@Override
	public void run() {
		owner.owner.dismissLoadingDialog();                        
	    // 公司列表
	    // 显示数据
	    owner.owner.showCompanies();
	    
	    owner.owner.tabState.selectPage(2);
	}
}
