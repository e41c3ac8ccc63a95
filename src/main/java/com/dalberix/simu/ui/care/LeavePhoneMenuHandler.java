/*
 * Handler for MineFragment's ll_menu_zx id. It opens LeavePhoneListActivity through the fragment
 * and ignores the object passed in.
 */
package com.dalberix.simu.ui.care;

import com.dalberix.simu.runtime.MessageCallback;
import com.dalberix.simu.ui.activity.LeavePhoneListActivity;

class LeavePhoneMenuHandler implements MessageCallback
{
    final MineFragment page;

    LeavePhoneMenuHandler(MineFragment mineFragment)
    {
        page = mineFragment;
    }

    @Override
    public void onResult(Object obj)
    {
        page.startActivity(LeavePhoneListActivity.class);
    }
}
