package com.dalberix.simu.a.holder;

public class FlagBox {
	
	public FlagBox(boolean isEnabled) {
		enabled = isEnabled;
	}

	private boolean enabled = false;
}
