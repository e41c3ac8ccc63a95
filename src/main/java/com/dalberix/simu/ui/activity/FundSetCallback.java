/*
 * Receives the fund set and turns its fund list into table headers. It then marks the columns
 * named in color_column and builds the table from the same list.
 */
package com.dalberix.simu.ui.activity;

import com.dalberix.a.a.model.DataResult;
import com.dalberix.simu.entity.fund.FundSet;
import com.dalberix.simu.ui.request.DataListener;

import java.util.ArrayList;

class FundSetCallback implements DataListener<FundSet> {
    final ManageFundsListActivity activity;

    FundSetCallback(ManageFundsListActivity manageFundsListActivity) {
        this.activity = manageFundsListActivity;
    }

    @Override
    public void onData(int status, DataResult<FundSet> result) {
        // getData() is assumed to be non-null here; a null set throws before anything is assigned.
        FundSet set = result.getData();
        ArrayList<String> list;
        if (set.fund_list != null) {
            // A null fund_list is replaced by an empty list, so splitting headers and building the
            // table still run.
            list = set.fund_list;
        } else {
            list = new ArrayList<>();
        }
        // comma-wrapped so single columns can be matched with ",name,"
        this.activity.selectedNames = set.color_column != null ? "," + set.color_column + "," : "";
        // selectedNames and headers are assigned before markSelectedColumns and buildTable run.
        this.activity.headers = this.activity.splitHeaders(list);
        this.activity.markSelectedColumns();
        this.activity.buildTable(list);
    }
}
