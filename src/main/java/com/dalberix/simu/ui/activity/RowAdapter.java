/*
 * List adapter for the fund table. Each row has a fixed title cell plus one horizontally scrolling
 * cell per remaining column. Every cell's tag holds the row's fund id for the shared click
 * listener. Row views are inflated once and then recycled, with their cell array kept in the
 * view's tag.
 */
package com.dalberix.simu.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalberix.simu.R;
import com.dalberix.simu.ui.view.CHTableScrollView;

import java.util.List;

class RowAdapter extends BaseAdapter {
    private Context context;
    private String[] columns;
    private List<List<String>> rows;
    final ManageFundsListActivity activity;

    public RowAdapter(ManageFundsListActivity manageFundsListActivity, Context context, List rows, String[] columns) {
        this.activity = manageFundsListActivity;
        this.context = context;
        this.rows = rows;
        this.columns = columns;
    }

    @Override
    public int getCount() {
        return this.rows.size();
    }

    @Override
    public Object getItem(int index) {
        return this.rows.get(index);
    }

    @Override
    public long getItemId(int index) {
        return index;
    }

    @Override
    public View getView(int index, View view, ViewGroup viewGroup) {
        // Only new views are built here; recycled views go straight to filling values. So the cell
        // count comes from the columns array at inflation time.
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.row_item, null);
            TextView titleText = (TextView) view.findViewById(R.id.item_title);
            this.activity.cellViews.put("title", titleText);
            View scrollView = view.findViewById(R.id.item_scroll);
            LinearLayout linearLayout = (LinearLayout) scrollView.findViewById(R.id.item_scroll_layout);
            View[] cells = new View[this.columns.length];
            for (int i = 0; i < this.columns.length; i++) {
                // Column 0 reuses the layout's title view. Every other column gets a newly created
                // cell view appended to the scroll layout.
                if (i == 0) {
                    cells[0] = view.findViewById(R.id.item_title);
                    cells[0].setOnClickListener(this.activity.clickListener);
                } else {
                    View cellView = this.activity.createRowView(R.layout.row_item_view, this.columns[i]);
                    TextView editView = (TextView) cellView.findViewById(R.id.ievEditView);
                    editView.setOnClickListener(this.activity.clickListener);
                    linearLayout.addView(cellView);
                    cells[i] = editView;
                }
            }
            view.setTag(cells);
            // Each new row's scroll view is registered with the activity.
            this.activity.addScrollView((CHTableScrollView) scrollView);
        }
        View[] tagViews = (View[]) view.getTag();
        // Row data has one more entry than the cells it fills, because entry 0 is the fund id.
        // Cell k shows entry k+1, so cell 0, the title, shows entry 1.
        int columnCount = tagViews.length - 1;
        for (int i2 = 0; i2 < columnCount; i2++) {
            List<String> rowData = this.rows.get(index);
            int dataIndex = i2 + 1;
            String column = rowData.get(dataIndex).toString();
            // the row's first entry is the fund id used on click
            ((TextView) tagViews[i2]).setTag(rowData.get(0));
            ((TextView) tagViews[i2]).setWidth(this.activity.columnWidth);
            // A column marked 1 in selectedColumns gets the activity's colored text. Unmarked
            // columns default to 0 and show plain white text.
            if (this.activity.selectedColumns.get(dataIndex, 0) == 1) {
                this.activity.setColoredText((TextView) tagViews[i2], column);
            } else {
                ((TextView) tagViews[i2]).setText(column);
                ((TextView) tagViews[i2]).setTextColor(Color.parseColor("#ffffff"));
            }
        }
        return view;
    }
}
