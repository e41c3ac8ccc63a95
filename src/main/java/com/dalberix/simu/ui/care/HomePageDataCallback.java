/*
 * Handles the home page's index request. onStart shows a cancelable loading dialog, and onSuccess
 * or onFailure dismisses it and then either fills the fragment or shows an error. A successful
 * request 700 stores the IndexInfo on the fragment and refreshes the suggest-fund pager, the topic
 * and strategy grids and the tab red dots. It also caches the result for offline loads, applies
 * its Android config, and may send a device startup or version request. onFinish does nothing.
 */
package com.dalberix.simu.ui.care;

import com.dalberix.common.http.ApiCallback;
import com.dalberix.a.a.model.DataResult;
import com.dalberix.simu.SimuApplication;
import com.dalberix.simu.cache.JsonCacheStore;
import com.dalberix.simu.config.AppConfig;
import com.dalberix.simu.entity.index.IndexInfo;
import com.dalberix.simu.runtime.AppStartupRequester;
import com.dalberix.simu.session.UserSession;

class HomePageDataCallback extends ApiCallback<DataResult> {
    final HomePageFragment fragment;

    HomePageDataCallback(HomePageFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onFinish(int requestCode) {
    }

    @Override
    public void onSuccess(int requestCode, DataResult data) {
        // Once getActivity() is null or finishing, nothing is done, including dismissing the loading dialog.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        fragment.dismissLoadingDialog();
        // Any other request code only dismisses the loading dialog.
        if (requestCode == 700) {
            if (data.isSuccess()) {
                fragment.indexInfo = (IndexInfo) data.getData();
                fragment.updateSuggestFunds(fragment.indexInfo.suggest_fund);
                fragment.updateTopicList(fragment.indexInfo);
                fragment.updateStrategyList(fragment.indexInfo);
                fragment.updateRedDots(fragment.indexInfo);
                // This cached copy is what loadIndexData shows when the network is unavailable.
                JsonCacheStore jsonCacheStore = new JsonCacheStore(fragment.activity);
                jsonCacheStore.saveIndexInfo(fragment.indexInfo);
                AppConfig.applyConfig(fragment.indexInfo.android_conf);
                SimuApplication application = (SimuApplication) fragment.getActivity().getApplication();
                UserSession sessionManager = application.getSessionManager();
                // A device not yet reported gets the startup request. A reported device gets a
                // version request only when its report is no longer valid.
                if (!sessionManager.isDeviceReported()) {
                    new AppStartupRequester(fragment.activity).sendStartupRequest();
                } else if (!sessionManager.isDeviceReportValid()) {
                    new AppStartupRequester(fragment.activity).sendVersionRequest();
                }
            } else {
                fragment.showError(data.getMessage());
            }
        }
    }

    @Override
    public void onFailure(int requestCode, String errorMsg) {
        // No activity check is made here; showError itself skips the dialog when the fragment has
        // no activity.
        fragment.dismissLoadingDialog();
        fragment.showError(errorMsg);
    }

    @Override
    public void onStart(int requestCode) {
        fragment.showLoadingDialog(true);
    }
}
