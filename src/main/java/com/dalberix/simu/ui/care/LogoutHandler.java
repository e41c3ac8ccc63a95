/*
 * Handler for OrgFragment's btn_logout id. It starts the logout request chain through
 * OrgFragment.logout().
 */
package com.dalberix.simu.ui.care;

import com.dalberix.simu.runtime.MessageCallback;

class LogoutHandler implements MessageCallback {
    final OrgFragment page;

    LogoutHandler(OrgFragment orgfragment) {
        page = orgfragment;
    }

    @Override
    public void onResult(Object obj) {
        page.logout();
    }
}
