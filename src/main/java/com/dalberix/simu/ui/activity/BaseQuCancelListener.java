/*
 * When a dialog is cancelled, stops any animation on the activity's loadingImage; the null check
 * lets it run before that view exists.
 */
package com.dalberix.simu.ui.activity;

import android.content.DialogInterface;

class BaseQuCancelListener implements DialogInterface.OnCancelListener {
    final BaseQuActivity activity;

    BaseQuCancelListener(BaseQuActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        if(this.activity.loadingImage != null) {
            this.activity.loadingImage.clearAnimation();
        }
    }
}
