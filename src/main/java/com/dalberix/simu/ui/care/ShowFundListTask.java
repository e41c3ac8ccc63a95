/*
 * Runs on the handler after a successful fund reply. It dismisses the loading dialog, fills the
 * fund list, makes mainView visible, then selects page 0.
 */
package com.dalberix.simu.ui.care;

import android.view.View;

class ShowFundListTask implements Runnable {
	ShowFundListTask(FollowCallback followCallback) {
		owner = followCallback;
	}

	final FollowCallback owner;

	@Override
	public void run() {
		owner.owner.dismissLoadingDialog();                        
	    // 基金列表
	    // 显示数据
	    owner.owner.showFunds();
	    owner.owner.mainView.setVisibility(View.VISIBLE);
	    
	    owner.owner.tabState.selectPage(0);
	}
}
