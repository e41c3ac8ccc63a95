/*
 * Handler for MineFragment's ll_menu_words id. It opens LeaveWordListActivity through the fragment
 * and ignores the object passed in.
 */
package com.dalberix.simu.ui.care;

import com.dalberix.simu.runtime.MessageCallback;
import com.dalberix.simu.ui.activity.LeaveWordListActivity;

class LeaveWordMenuHandler implements MessageCallback
{
    final MineFragment page;

    LeaveWordMenuHandler(MineFragment mineFragment)
    {
        page = mineFragment;
    }

    @Override
    public void onResult(Object obj)
    {
        page.startActivity(LeaveWordListActivity.class);
    }
}
