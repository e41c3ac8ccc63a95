package com.dalberix.simu.ui.activity;

import android.content.DialogInterface;

class BaseQuDismissListener2 implements DialogInterface.OnDismissListener {
    final BaseQuActivity activity;

    BaseQuDismissListener2(BaseQuActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Does the same cleanup on dismiss, so the animation stops however the dialog closes.
        if(this.activity.loadingImage != null) {
            this.activity.loadingImage.clearAnimation();
        }
    }
}
