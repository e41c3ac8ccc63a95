/*
 * Handles MainActivity's unread-count and version-control responses. Failures and timeouts are
 * ignored, and every success first hides the loading view. Request 704 sets the news tab's red
 * dot; request 703 applies the version settings and may start the one-time update check.
 */
package com.dalberix.simu.ui.activity;

import com.dalberix.common.http.ApiCallback;
import com.dalberix.a.a.model.DataResult;
import com.dalberix.simu.SimuApplication;
import com.dalberix.simu.config.AppConfig;
import com.dalberix.simu.entity.index.NewsCount;
import com.dalberix.simu.entity.index.VersionCtrlInfo;

class VersionCallback extends ApiCallback<DataResult> {
    final MainActivity activity;

    VersionCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onFailure(int requestCode, String errorMsg) {
    }

    @Override
    public void onSuccess(int requestCode, DataResult result) {
        this.activity.hideLoading();
        switch (requestCode) {
            case 704:
                NewsCount info;
                if (result.isSuccess()) {
                    info = (NewsCount) result.getData();
                    // Missing data is replaced by a fresh NewsCount, so reading the field below
                    // cannot throw.
                    if (info == null) {
                        info = new NewsCount();
                    }
                    // Only an unread_count of -1 shows the red dot; any other value, including 0,
                    // hides it.
                    if (info.unread_count == -1) {
                        this.activity.newsTab.setRedPotVisible(true);
                    } else {
                        this.activity.newsTab.setRedPotVisible(false);
                    }
                    this.activity.newsTab.invalidate();
                    return;
                }
                // A failed 704 result changes nothing.
                return;
            case 703:
                if (result.isSuccess()) {
                    VersionCtrlInfo versionInfo = (VersionCtrlInfo) result.getData();
                    // The version settings and fund menu items are both applied before the upgrade
                    // test below reads AppConfig.upgrade.
                    AppConfig.applyVersionInfo(versionInfo.version_conf);
                    SimuApplication.getInstance().setFundMenuItems(versionInfo.fund_fields_list);
                    // The update check runs only for upgrade levels A or B, and only once. Setting
                    // upgradeChecked first blocks a second call.
                    if ((AppConfig.upgrade == AppConfig.upgradeLevelB || AppConfig.upgrade == AppConfig.upgradeLevelA) && !SimuApplication.getInstance().isUpgradeChecked()) {
                        SimuApplication.getInstance().setUpgradeChecked(true);
                        this.activity.checkUpdate();
                        return;
                    }
                    return;
                }
                // A failed 703 result shows the server message as an error tip.
                this.activity.showErrorTip(result.getMessage());
                return;
            default:
                return;
        }
    }

    @Override
    public void onTimeout(int requestCode) {
    }
}
