// Stand-in for MPAndroidChart 2.1.0 components.ComponentBase (not served by Maven Central).
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
	protected boolean mEnabled = true;

	public void setEnabled(boolean enabled) {
		mEnabled = enabled;
	}

	public boolean isEnabled() {
		return mEnabled;
	}
}
