// Stand-in for MPAndroidChart 2.1.0 components.AxisBase (not served by Maven Central).
// The stand-in chart draws no axis line, grid or labels, so these switches only turn off what it never draws.
package com.github.mikephil.charting.components;

public abstract class AxisBase extends ComponentBase {
	/**
	 * Passing true draws no grid either, unlike MPAndroidChart.
	 */
	public void setDrawGridLines(boolean enabled) {
	}

	public void setDrawAxisLine(boolean enabled) {
	}

	public void setDrawLabels(boolean enabled) {
	}
}
