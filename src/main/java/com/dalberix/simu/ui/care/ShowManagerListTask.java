/*
 * Runs on the handler after a successful manager reply: dismisses the loading dialog, fills the
 * manager list, then selects page 1.
 */
package com.dalberix.simu.ui.care;

class ShowManagerListTask implements Runnable {
	ShowManagerListTask(FollowCallback followCallback) {
		owner = followCallback;
	}

	final FollowCallback owner;

	@Override
	public void run() {
		owner.owner.dismissLoadingDialog();                        
	    // 经理列表
	    // 显示数据
	    owner.owner.showManagers();
	    
	    owner.owner.tabState.selectPage(1);
	}
}
