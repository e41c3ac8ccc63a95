/*
 * Posted when the company request returns an unsuccessful result; it closes the loading dialog,
 * then shows the result's message.
 */
package com.dalberix.simu.ui.care;

class ShowCompanyErrorTask implements Runnable {
	ShowCompanyErrorTask(FollowCallback followCallback, String message) {
		outer = followCallback;
		this.message = message;
	}

	final FollowCallback outer;
	final String message;

	@Override
	public void run() {
		outer.owner.dismissLoadingDialog();
		outer.owner.showError(this.message);
	}
}
