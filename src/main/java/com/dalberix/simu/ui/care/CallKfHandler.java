/*
 * Handler for OrgFragment's btn_call_kf id. It dials the fragment's current kfPhone, which stays
 * empty until the org-home data arrives.
 */
package com.dalberix.simu.ui.care;

import com.dalberix.simu.runtime.MessageCallback;

class CallKfHandler implements MessageCallback {
    final OrgFragment page;

    CallKfHandler(OrgFragment orgfragment) {
        page = orgfragment;
    }

    @Override
    public void onResult(Object obj) {
        page.dialPhone(page.kfPhone);
    }
}
