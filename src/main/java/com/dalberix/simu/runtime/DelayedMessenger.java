/*
 * Singleton that delays callbacks. A MessageCallback is registered under an int key, and
 * scheduling that key posts a message that fires it 200 ms later. Scheduling again within that
 * window cancels the pending message, so a burst of calls ends in one callback carrying the latest
 * object. Keys with no registered callback are ignored.
 */
package com.dalberix.simu.runtime;

import android.os.Handler;
import android.os.Message;

import java.util.HashMap;

public class DelayedMessenger {

	private static DelayedMessenger instance;
	private Handler handler;
	/**
	 * Package-private so CallbackHandler can read it when a message arrives; a callback removed
	 * before then is not called.
	 */
	HashMap<Integer,MessageCallback> callbacks;
	
	private DelayedMessenger() {
		handler = new CallbackHandler(this);
		callbacks = new HashMap<Integer,MessageCallback>();
	}
	
	public static synchronized DelayedMessenger getInstance() {
		if (instance == null)
			instance = new DelayedMessenger();
		
		return instance;
	}
	
	public void clearCallbacks() {
		callbacks.clear();
	}
	
	public synchronized void scheduleCallback(int what) {
		// The check means a key registered after this call gets nothing from it.
		if (callbacks.containsKey(what)) {
			handler.removeMessages(what);
			Message msg = Message.obtain();
			msg.what = what;
			handler.sendMessageDelayed(msg, 200);
		}
	}
	
	public synchronized void scheduleCallback(int what, Object obj) {
		if (callbacks.containsKey(what)) {
			handler.removeMessages(what);
			Message msg = Message.obtain();
			msg.what = what;
			msg.obj = obj;
			handler.sendMessageDelayed(msg, 200);
		}
	}
	
	public synchronized void rescheduleCallback(int what) {
		if (callbacks.containsKey(what)) {
			handler.removeMessages(what);
			Message msg = Message.obtain();
			msg.what = what;
			handler.sendMessageDelayed(msg, 200);
		}
	}
	
	public synchronized void addCallback(Integer what, MessageCallback cb) {
		if (callbacks.containsKey(what))
			callbacks.remove(what);
		callbacks.put(what, cb);
	}
	
	public synchronized void removeCallback(Integer what) {
		callbacks.remove(what);
	}
}
