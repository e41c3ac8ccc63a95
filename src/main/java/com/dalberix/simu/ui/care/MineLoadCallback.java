/*
 * Fills MineFragment from the user-center response. It shows the avatar from logo and the device
 * uid text, and stores that uid as the session user id.
 */
package com.dalberix.simu.ui.care;

import com.dalberix.a.image.ImageLoader;
import com.dalberix.a.a.model.DataResult;
import com.dalberix.util.StringUtils;
import com.dalberix.simu.SimuApplication;
import com.dalberix.simu.entity.my.MyCenter;
import com.dalberix.simu.ui.request.DataListener;

class MineLoadCallback implements DataListener<MyCenter> {
    final MineFragment page;

    MineLoadCallback(MineFragment mineFragment) {
        page = mineFragment;
    }

    @Override
    public void onData(int i, DataResult<MyCenter> result) {
        MyCenter mycenter = result.getData();
        if (!StringUtils.isEmpty(mycenter.logo))
            ImageLoader.display(page.avatarView, mycenter.logo);
        // device_uid must be a decimal int string, or Integer.parseInt throws
        // NumberFormatException. An empty uid leaves both the view and the session unchanged.
        if (!StringUtils.isEmpty(mycenter.device_uid)) {
            page.deviceUidView.setText(mycenter.device_uid);
            SimuApplication.getInstance().getSessionManager().setUserId(Integer.parseInt(mycenter.device_uid));
        }
    }
}
