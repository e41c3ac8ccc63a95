/*
 * Runnable posted from FollowCallback.onFinish that closes the fragment's loading dialog on the
 * handler's thread.
 */
package com.dalberix.simu.ui.care;

class HideProgressTask implements Runnable {

	final FollowCallback owner;

	HideProgressTask(FollowCallback followCallback) {
		this.owner = followCallback;
	}

	@Override
	public void run() {
		owner.owner.dismissLoadingDialog();
	}

}
