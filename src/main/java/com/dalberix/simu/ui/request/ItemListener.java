/*
 * Callback for click and long-click on the item at a position.
 */
package com.dalberix.simu.ui.request;

import android.view.View;

public interface ItemListener {
    void onItemClick(int position, View v);
    void onItemLongClick(int position, View v);
}
