/*
 * Posted when a request fails; it dismisses the loading dialog and shows the failure message, or a
 * fixed default text when that is null.
 */
package com.dalberix.simu.ui.care;

class ShowErrorMessageTask implements Runnable {
	final FollowCallback outer;
	final String message;

	ShowErrorMessageTask(FollowCallback followCallback, String message) {
		outer = followCallback;
		this.message = message;
	}

	@Override
	public void run() {
		outer.owner.dismissLoadingDialog();
		outer.owner.showError(null == message ? "系统繁忙，请稍后再试" : message);
	}
}
