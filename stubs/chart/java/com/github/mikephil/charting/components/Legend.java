// Stand-in for MPAndroidChart 2.1.0 components.Legend (not served by Maven Central); the stand-in draws no legend.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
