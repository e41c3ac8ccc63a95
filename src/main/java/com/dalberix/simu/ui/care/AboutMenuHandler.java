/*
 * Handler that MineFragment registers for its ll_menu_about id. When DelayedMessenger runs it, it
 * opens AboutActivity through the fragment and ignores the result object.
 */
package com.dalberix.simu.ui.care;

import com.dalberix.simu.runtime.MessageCallback;
import com.dalberix.simu.ui.activity.AboutActivity;

class AboutMenuHandler implements MessageCallback
{
    final MineFragment page;

    AboutMenuHandler(MineFragment mineFragment)
    {
        page = mineFragment;
    }

    @Override
    public void onResult(Object obj)
    {
        page.startActivity(AboutActivity.class);
    }
}
