package com.dalberix.simu.ui.activity;

import com.dalberix.a.a.model.DataResult;
import com.dalberix.simu.entity.search.ResSearchBean;
import com.dalberix.simu.ui.request.DataListener;

import java.util.List;

/**
 * Shows pre-search results. Only the "fund" type renders anything.
 */
class PreSearchResultCallback implements DataListener<ResSearchBean> {
    final PreSearchActivity activity;

    PreSearchResultCallback(PreSearchActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onData(int action, DataResult<ResSearchBean> result) {
        if(result != null) {
            // The activity keeps its previous searchType when the response leaves it out.
            if(result.getData().search_type != null) {
                this.activity.searchType = result.getData().search_type;
            }

            // Switches on the stored type, so a reply without a type reuses the last one. Any other
            // type leaves the screen unchanged.
            switch (this.activity.searchType) {
                case "fund": {
                    List list = this.activity.mergeSearchResults(result.getData().fund_list);
                    this.activity.showResults(list);
                    break;
                }
                default:
                    break;
            }
        }
    }
}
