/*
 * Handler for OrgFragment's ll_menu_modify_pwd id. It opens ModifyPwdActivity through the fragment
 * and ignores the object passed in.
 */
package com.dalberix.simu.ui.care;

import com.dalberix.simu.runtime.MessageCallback;
import com.dalberix.simu.ui.activity.ModifyPwdActivity;

class ModifyPwdHandler implements MessageCallback {
    final OrgFragment page;

    ModifyPwdHandler(OrgFragment orgfragment) {
        page = orgfragment;
    }

    @Override
    public void onResult(Object obj) {
        page.startActivity(ModifyPwdActivity.class);
    }
}
