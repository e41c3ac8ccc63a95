package com.dalberix.simu.a.holder;

import com.lib.shared.SharedInstance;

public final class SingletonHolder {

	private static final SharedInstance INSTANCE = new SharedInstance();

	public static SharedInstance getInstance() {
		return INSTANCE;
	}
}
