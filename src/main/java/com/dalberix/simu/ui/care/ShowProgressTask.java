/*
 * Posted from FollowCallback.onStart for the fund request; shows the loading dialog, cancelable
 * per AppConfig.progressDlgCancelable.
 */
package com.dalberix.simu.ui.care;

import com.dalberix.simu.config.AppConfig;

class ShowProgressTask implements Runnable {
	final FollowCallback owner;

	ShowProgressTask(FollowCallback followCallback) {
		owner = followCallback;
	}

	@Override
	public void run() {
		owner.owner.showLoadingDialog(AppConfig.progressDlgCancelable);
	}
}
