/*
 * Stops the loading image's animation when a dialog is cancelled; when the owner's loadingImage is
 * null, nothing happens.
 */
package com.dalberix.simu.ui.care;

import android.content.DialogInterface;

class CancelAnimationListener implements DialogInterface.OnCancelListener {
	
	final BaseFragment owner;

	CancelAnimationListener(BaseFragment baseFragment) {
		this.owner = baseFragment;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if (owner.loadingImage != null) {
			owner.loadingImage.clearAnimation();
		}
	}
}
