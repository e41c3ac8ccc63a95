/*
 * Handles the guide page's button: it stores false under SHOW_GUIDE_PAGE, opens MainActivity and
 * finishes the host activity, so back does not return to the guide.
 */
package com.dalberix.simu.ui.care;

import android.content.Intent;
import android.view.View;

import com.dalberix.util.PrefsUtils;
import com.dalberix.simu.ui.activity.BaseQuActivity;
import com.dalberix.simu.ui.activity.MainActivity;

class GuideClickListener implements android.view.View.OnClickListener {
    final GuidePageFragment fragment;

    GuideClickListener(
            GuidePageFragment guidepagefragment) {
        fragment = guidepagefragment;
    }

    public void onClick(View view) {
        PrefsUtils.putBoolean(fragment.activity,
                "SHOW_GUIDE_PAGE", false);
        // The host must be a BaseQuActivity; any other activity makes this cast fail.
        BaseQuActivity baseQuActivity = (BaseQuActivity)fragment.getActivity();
        Intent intent = new Intent(baseQuActivity, MainActivity.class);
        baseQuActivity.startActivity(intent);
        baseQuActivity.finish();
    }
}
