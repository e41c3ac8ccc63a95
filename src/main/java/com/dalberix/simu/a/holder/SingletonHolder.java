/*
 * Holds one shared Otto Bus, created eagerly when the class loads.
 */
package com.dalberix.simu.a.holder;

import com.squareup.otto.Bus;

public final class SingletonHolder {

	private static final Bus INSTANCE = new Bus();

	public static Bus getInstance() {
		return INSTANCE;
	}
}
