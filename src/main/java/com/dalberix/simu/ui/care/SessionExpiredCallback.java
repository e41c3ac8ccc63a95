/*
 * Fallback error listener for OrgFragment's home request. Code 10003 triggers logout(), and every
 * other code is ignored.
 */
package com.dalberix.simu.ui.care;

import com.dalberix.simu.ui.request.ErrorListener;

class SessionExpiredCallback implements ErrorListener {
    final OrgFragment page;

    SessionExpiredCallback(OrgFragment orgfragment) {
        page = orgfragment;
    }

    @Override
    public void onError(int code, String message) {
        if (code == 10003) {
            page.logout();
        }
    }
}
