/*
 * Publishes the CircleIndicator attribute array as a public constant; it is the same array object
 * as R.styleable's, not a copy.
 */
package com.dalberix.simu;

/**
 * Attribute sets read by the app's own views. CircleIndicator reads its entries by index: dot
 * width, height, margin, animator, reverse animator, drawable, unselected drawable.
 */
public final class Styleables {
	public static final int[] CircleIndicator = R.styleable.CircleIndicator;
}
