/*
 * Handles replies to the suggestion request. Success, failure and finish all hide loading; only
 * code 502 with a successful result is parsed, taking attr as the typed word and the data as a
 * SearchSuggestion, which is processed against that word and shown. Other codes are ignored, and
 * failures show the server message or a fixed fallback text.
 */
package com.dalberix.simu.ui.activity;

import android.util.Log;

import com.dalberix.common.http.ApiCallback;
import com.dalberix.a.a.model.DataResult;
import com.dalberix.simu.config.AppConfig;
import com.dalberix.simu.entity.search.SearchSuggestion;

class PreSearchSuggestCallback extends ApiCallback<DataResult> {
    final PreSearchActivity activity;

    PreSearchSuggestCallback(PreSearchActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFinish(int code) {
        this.activity.hideLoading();
    }

    @Override
    public void onSuccess(int code, DataResult result, Object attr) {
        this.activity.hideLoading();
        if(code == 502) {
            if(result.isSuccess()) {
                // Any exception from the two casts or from processData is logged and dropped, so a
                // malformed reply shows nothing new instead of crashing.
                try {
                    String word = (String)attr;
                    SearchSuggestion suggest = (SearchSuggestion)result.getData();
                    suggest.processData(word);
                    Log.i("SUGGEST", word);
                    this.activity.showSuggestions(suggest);
                } catch(Exception ex) {
                    Log.i("SUGGEST", String.valueOf(ex.getMessage()));
                }
            }
        }
    }

    @Override
    public void onFailure(int code, final String message, Object attr) {
        this.activity.hideLoading();
        this.activity.showErrorTip(message == null ? "系统繁忙，请稍后再试" : message);
    }

    @Override
    public void onTimeout(int code) {
        // A timeout shows the AppConfig.NETWORK_ERROR_TIP tip.
        this.activity.showErrorTip(AppConfig.NETWORK_ERROR_TIP);
    }
}
