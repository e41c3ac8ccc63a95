/*
 * Handler for MineFragment's ll_menu_tuijian id. It shows the fragment's share dialog and ignores
 * the object passed in.
 */
package com.dalberix.simu.ui.care;

import com.dalberix.simu.runtime.MessageCallback;

class ShareMenuHandler implements MessageCallback {
    final MineFragment page;

    ShareMenuHandler(MineFragment minefragment) {
        page = minefragment;
    }

    @Override
    public void onResult(Object obj) {
        page.showShareDialog();
    }
}
