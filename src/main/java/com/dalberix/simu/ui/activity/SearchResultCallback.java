/*
 * Applies one page of search results to SearchResultActivity. A reply carrying a search_type
 * updates both searchType and dateFilter from it; a reply without one keeps the previous values.
 * The right buttons are refreshed, then the list matching the stored type is shown, with the fund
 * list used for any type other than manager or company, and finally the layout's load-more state
 * is closed.
 */
package com.dalberix.simu.ui.activity;

import com.dalberix.a.a.model.DataResult;
import com.dalberix.simu.entity.search.ResSearchBean;
import com.dalberix.simu.ui.request.DataListener;

class SearchResultCallback implements DataListener<ResSearchBean> {
    final SearchResultActivity activity;

    SearchResultCallback(SearchResultActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onData(int reqId, DataResult<ResSearchBean> result) {
        if(result != null) {
            if(result.getData().search_type != null) {
                this.activity.searchType = result.getData().search_type;
                this.activity.dateFilter = result.getData().show_field;
            }
            this.activity.updateRightButtons();

            switch (this.activity.searchType) {
                case "fund": {
                    this.activity.showFundResults(result.getData().fund_list);
                    break;
                }
                case "manager": {
                    this.activity.showManagerResults(result.getData().manager_list);
                    break;
                }
                case "company": {
                    this.activity.showCompanyResults(result.getData().company_list);
                    break;
                }
                default: {
                    this.activity.showFundResults(result.getData().fund_list);
                    break;
                }
            }

            // loadMoreFinish ends the pull-up started by SearchResultRefreshListener.onLoadMore;
            // the layout may be null, so it is checked first.
            if(this.activity.refreshLayout != null)
            {
                this.activity.refreshLayout.loadMoreFinish(0);
            }
        }
    }
}
