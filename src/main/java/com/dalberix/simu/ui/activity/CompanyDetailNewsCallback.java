/*
 * Bound to one NewsInfo item; when onResult fires, its args are ignored and NewsDetailActivity is
 * opened with that item's id in a Bundle under the key news_id.
 */
package com.dalberix.simu.ui.activity;

import android.os.Bundle;

import com.dalberix.simu.entity.fund.NewsInfo;
import com.dalberix.simu.runtime.MessageCallback;

class CompanyDetailNewsCallback implements MessageCallback {
    final CompanyDetailActivity activity;
    final NewsInfo info;

    CompanyDetailNewsCallback(CompanyDetailActivity activity, NewsInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onResult(Object args) {
        Bundle bundle = new Bundle();
        bundle.putCharSequence("news_id", info.id);
        this.activity.openActivityWithExtras(NewsDetailActivity.class, bundle);
    }
}
