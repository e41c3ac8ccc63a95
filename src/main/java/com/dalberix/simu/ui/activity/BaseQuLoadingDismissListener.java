/*
 * Runs on every dismissal of the dialog it is attached to, including back-press and programmatic
 * dismiss. loadingImage is read when the dismissal happens, and the null check skips the stop when
 * no image is set.
 */
package com.dalberix.simu.ui.activity;

import android.content.DialogInterface;

class BaseQuLoadingDismissListener implements DialogInterface.OnDismissListener {
    final BaseQuActivity activity;

    BaseQuLoadingDismissListener(BaseQuActivity activity) {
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
