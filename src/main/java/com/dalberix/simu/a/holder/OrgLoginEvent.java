/*
 * An event object that holds one boolean flag, fixed when it is built.
 */
package com.dalberix.simu.a.holder;

public class OrgLoginEvent {
	
	/**
	 * Field initializers run before the constructor body, so the false initializer is overwritten
	 * by isEnabled.
	 */
	public OrgLoginEvent(boolean isEnabled) {
		enabled = isEnabled;
	}

	private boolean enabled = false;
}
