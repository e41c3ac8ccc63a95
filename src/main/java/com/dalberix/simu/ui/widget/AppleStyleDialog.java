/*
 * A Dialog subclass that only passes its context and theme to Dialog.
 */
package com.dalberix.simu.ui.widget;

import android.app.Dialog;
import android.content.Context;

/**
 * 自定义样式的对话框
 */
public class AppleStyleDialog extends Dialog {

    public AppleStyleDialog(Context context, int theme) {
        super(context, theme);
    }
    
}
