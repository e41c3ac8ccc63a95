package com.dalberix.simu.ui.care;

class ResumeTask implements Runnable {
	
	final BaseFragment owner;

	ResumeTask(BaseFragment baseFragment) {
		owner = baseFragment;
	}

	@Override
	public void run() {
		// Wraps dismissErrorDialog as a Runnable so it can be posted or scheduled.
		owner.dismissErrorDialog();
	}
}
