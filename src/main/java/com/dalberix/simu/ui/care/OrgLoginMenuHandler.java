/*
 * Handler for MineFragment's ll_menu_jz_manager id. It opens OrgLoginActivity through the fragment
 * and ignores the object passed in.
 */
package com.dalberix.simu.ui.care;

import com.dalberix.simu.runtime.MessageCallback;
import com.dalberix.simu.ui.activity.OrgLoginActivity;

class OrgLoginMenuHandler implements MessageCallback {
    final MineFragment page;

    OrgLoginMenuHandler(MineFragment minefragment) {
        page = minefragment;
    }

    @Override
    public void onResult(Object obj) {
        page.startActivity(OrgLoginActivity.class);
    }
}
