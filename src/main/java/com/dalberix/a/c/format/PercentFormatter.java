/*
 * Formats a fraction as percent text: 0.125 gives formatDecimal(12.5) followed by "%", with a
 * leading "+" only when showPlus is set and the value is above zero.
 */
package com.dalberix.a.c.format;

import com.dalberix.util.NumberUtils;

public class PercentFormatter {
	
	public static String formatPercent(double v, boolean showPlus) {
		StringBuilder b = new StringBuilder();
		if(showPlus && v > 0)
			b.append("+");
		b.append(NumberUtils.formatDecimal(v * 100)).append("%");
		return b.toString();
		
	}

}
