/*
 * A Handler whose base handleMessage runs first for every message; only messages whose what is 10
 * go on to handleViewClick, with arg1 as its argument.
 */
package com.dalberix.simu.ui.activity;

import android.os.Handler;
import android.os.Message;

class PreSearchHandler extends Handler {
    final PreSearchActivity activity;

    PreSearchHandler(PreSearchActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(final Message msg) {
        super.handleMessage(msg);
        if(msg.what == 10) {
            this.activity.handleViewClick(msg.arg1);
        }
    }
}
