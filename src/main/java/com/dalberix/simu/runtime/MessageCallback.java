/*
 * Single-method callback that receives the object sent with a delayed message.
 */
package com.dalberix.simu.runtime;

public interface MessageCallback {
	public void onResult(Object o);
}
