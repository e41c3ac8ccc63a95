/*
 * Sorts the followed-fund list in place when one of three column headers is clicked. Each click
 * cycles that column through descending, ascending and default order and resets the other two
 * columns. The step is kept as a string in each header's view tag and mirrored by its sort icon.
 * After sorting, CareFragment.showFunds pushes the reordered list into the adapter.
 */
package com.dalberix.simu.ui.care;

import android.view.View;

import com.dalberix.simu.R;
import com.dalberix.simu.entity.fund.MyFund;

import java.util.Collections;

class ColumnSortListener implements View.OnClickListener {
	final CareFragment owner;

	ColumnSortListener(CareFragment careFragment) {
		this.owner = careFragment;
	}

	@Override
    public void onClick(View v) {
        // With no funds loaded, nothing is sorted and no tag or icon changes, so the cycle does
        // not advance on an empty list.
        if(owner.fundList==null||owner.fundList.size()==0){
            return;
        }
        switch (v.getId()) {
            case R.id.ll_col_value:
                // The next step is (tag + 1) % 3: "0" gives 1 (descending by the price
                // comparator), "1" gives 2 (ascending), "2" gives 3 % 3 = 0 (default). The tag
                // must hold a numeric string or parseInt throws.
                int nextValueTag = (Integer.parseInt((String) owner.valueColumn.getTag()) + 1) % 3;

                if (nextValueTag == 0) {
                	// Step 0 restores the default order, the reverse of the ctime comparator, so
                	// the largest ctime comes first.
                	owner.valueSortImage.setImageResource(R.drawable.def_sort);
                    // 恢复默认排序
                    Collections.sort(owner.fundList, Collections.reverseOrder(MyFund.getCtimeComparator()));
                } else if (nextValueTag == 1) {
                	owner.valueSortImage.setImageResource(R.drawable.ic_sort_down);
                    // 降序
                    Collections.sort(owner.fundList, Collections.reverseOrder(MyFund.getPriceComparator()));
                } else {
                	owner.valueSortImage.setImageResource(R.drawable.ic_sort_up);
                    // 升序
                    Collections.sort(owner.fundList, MyFund.getPriceComparator());
                }

                // The other two headers go back to the neutral icon and tag "0", so switching to
                // another column always starts at descending.
                owner.dateSortImage.setImageResource(R.drawable.def_sort);
                owner.percentSortImage.setImageResource(R.drawable.def_sort);

                owner.valueColumn.setTag(String.valueOf(nextValueTag));
                owner.dateColumn.setTag("0");
                owner.percentColumn.setTag("0");
                break;
            case R.id.ll_col_date:
                // 按日期排序
                int nextDateTag = (Integer.parseInt((String) owner.dateColumn.getTag()) + 1) % 3;

                // Same three-step cycle as the value column, using the date comparator for steps 1
                // and 2.
                if (nextDateTag == 0) {
                	owner.dateSortImage.setImageResource(R.drawable.def_sort);
                    // 恢复默认排序
                    Collections.sort(owner.fundList, Collections.reverseOrder(MyFund.getCtimeComparator()));
                } else if (nextDateTag == 1) {
                	owner.dateSortImage.setImageResource(R.drawable.ic_sort_down);
                    // 降序
                    Collections.sort(owner.fundList, Collections.reverseOrder(MyFund.getDateComparator()));
                } else {
                	owner.dateSortImage.setImageResource(R.drawable.ic_sort_up);
                    // 升序
                    Collections.sort(owner.fundList, MyFund.getDateComparator());
                }

                owner.valueSortImage.setImageResource(R.drawable.def_sort);
                owner.percentSortImage.setImageResource(R.drawable.def_sort);

                owner.dateColumn.setTag(String.valueOf(nextDateTag));
                owner.valueColumn.setTag("0");
                owner.percentColumn.setTag("0");
                break;
            case R.id.ll_col_percent:
                //按照增长率排序
                int percentTag = (Integer.parseInt((String) owner.percentColumn.getTag()) + 1) % 3;

                // Same cycle again with the percent comparator; step 0 falls back to the reverse
                // ctime order.
                if (percentTag == 0) {
                	owner.percentSortImage.setImageResource(R.drawable.def_sort);
                    // 恢复默认排序
                    Collections.sort(owner.fundList, Collections.reverseOrder(MyFund.getCtimeComparator()));
                } else if (percentTag == 1) {
                	owner.percentSortImage.setImageResource(R.drawable.ic_sort_down);
                    // 降序
                    Collections.sort(owner.fundList, Collections.reverseOrder(MyFund.getPercentComparator()));
                } else {
                	owner.percentSortImage.setImageResource(R.drawable.ic_sort_up);
                    // 升序
                    Collections.sort(owner.fundList, MyFund.getPercentComparator());
                }

                owner.dateSortImage.setImageResource(R.drawable.def_sort);
                owner.valueSortImage.setImageResource(R.drawable.def_sort);

                owner.percentColumn.setTag(String.valueOf(percentTag));
                owner.valueColumn.setTag("0");
                owner.dateColumn.setTag("0");
            default:
                break;
        }

        // Runs after every click that passed the empty check so the adapter shows the new order;
        // an unrecognised view id skips sorting but still redraws.
        owner.showFunds();
    }
}
