/*
 * Single-method callback interface that hands an Editable to its implementer.
 */
package com.dalberix.simu.ui.widget;

import android.text.Editable;

public interface EditableChangeListener {
    public void onEditableChanged(Editable editable);
}
