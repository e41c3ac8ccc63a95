/*
 * Runnable that calls the owning fragment's dismissErrorDialog when it runs.
 */
package com.dalberix.simu.ui.care;

class DismissErrorTask implements Runnable {
	
	final BaseFragment owner;

	DismissErrorTask(BaseFragment baseFragment) {
		owner = baseFragment;
	}

	@Override
	public void run() {
		owner.dismissErrorDialog();
	}
}
