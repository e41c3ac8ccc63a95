/*
 * Declares an empty package-private class with no members or behaviour.
 */
package com.dalberix.simu.ui.widget;

class UnusedPlaceholder {
}
