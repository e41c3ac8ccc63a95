/*
 * Stops the loading image's animation whenever a dialog is dismissed; when the owner's
 * loadingImage is null, nothing happens.
 */
package com.dalberix.simu.ui.care;

import android.content.DialogInterface;

class DismissAnimationListener implements DialogInterface.OnDismissListener {
	
	final BaseFragment owner;

	DismissAnimationListener(BaseFragment baseFragment) {
		this.owner = baseFragment;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		if (owner.loadingImage != null) {
			owner.loadingImage.clearAnimation();
		}
	}
}
