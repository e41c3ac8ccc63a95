// Stand-in for MPAndroidChart 2.1.0 components.XAxis (not served by Maven Central).
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
}
