/*
 * Handler that looks up the callback DelayedMessenger registered under the message's what and
 * passes it msg.obj. A what with no callback is ignored.
 */
package com.dalberix.simu.runtime;

import android.os.Handler;
import android.os.Message;

class CallbackHandler extends Handler {

	final DelayedMessenger owner;
	
	CallbackHandler(DelayedMessenger owner) {
		this.owner = owner;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (owner.callbacks.get(msg.what)!= null) {
			owner.callbacks.get(msg.what).onResult(msg.obj);
		}

	}
}
