/*
 * Shows a fund table for one company or one manager, whose type and id come from the launching
 * intent; initViews requests the data and hands the result to FundSetCallback. Rows arrive as
 * comma-separated strings whose first line names the columns, and buildTable lays out the header
 * titles, the fixed first column and the row adapter. Each horizontally scrolling row registers
 * through addScrollView, and onTableScrolled moves all of them to the offset of the one being
 * scrolled while hiding or showing an arrow on the fourth header column.
 */
package com.dalberix.simu.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalberix.util.DensityUtil;
import com.dalberix.simu.R;
import com.dalberix.simu.data.SimuApi;
import com.dalberix.simu.entity.fund.CompanyInfo;
import com.dalberix.simu.entity.fund.ManagerInfo;
import com.dalberix.simu.ui.request.ItemListener;
import com.dalberix.simu.ui.view.CHTableScrollView;
import com.dalberix.simu.ui.view.ScrollSyncHost;
import com.dalberix.simu.ui.widget.TitleBarLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ManageFundsListActivity extends BaseQuActivity implements ScrollSyncHost {

    /**
     * Intent extra holding TYPE_COMPANY or TYPE_MANAGER; any other value stops initViews before
     * views are bound or data is requested.
     */
    public static String LIST_TYPE_KEY = "FUND_LIST_TYPE";
    public static int TYPE_COMPANY = 1;
    public static int TYPE_MANAGER = 2;

    private TitleBarLayout titleBar;
    public HorizontalScrollView headerScrollView;
    public int columnWidth;
    /**
     * Set by buildTable only when headers has more than four entries, then toggled by
     * onTableScrolled.
     */
    public Drawable expandArrow;
    public TextView expandArrowView;
    private TextView firstColumnView;
    private ListView listView;
    /**
     * Holds the header scroller plus each row scroller added through addScrollView, in the order
     * they were added.
     */
    protected List<CHTableScrollView> scrollViews = new ArrayList<CHTableScrollView>();

    /**
     * Maps each header name from index 2 on to a TextView built in buildTable; duplicate names
     * keep only the last view.
     */
    HashMap<String, TextView> cellViews = new HashMap<String, TextView>();

    String[] headers = new String[0];
    /**
     * Comma-framed list of column names, matched by markSelectedColumns.
     */
    String selectedNames = "";
    /**
     * Maps a header index to 1 for each column whose name appears in selectedNames.
     */
    SparseIntArray selectedColumns = new SparseIntArray();

    private int listType = 0;
    private String companyId = "";
    private String managerId = "";

    View createRowView(int layoutId, String rowTag) {
        // Inflated without a parent, so layout params from the layout's root element are not
        // applied; the view is tagged with rowTag.
        View returnedView = LayoutInflater.from(ManageFundsListActivity.this).inflate(layoutId,
                null);
        returnedView.setTag(rowTag);
        return returnedView;
    }

    void setColoredText(TextView cell, String cellValue) {
        if (cell != null) {
            // Null or empty text is shown blank in white.
            if (cellValue == null || cellValue.length() == 0) {
                cell.setTextColor(getResources().getColor(R.color.white));
                cell.setText("");
                return;
            }
            // The percent sign becomes a space, which Double.parseDouble ignores as trailing
            // whitespace. Example: "3.5%" parses as 3.5 and shows "+3.5%" in red, "-1.2%" stays as
            // is in green, and a non-number such as "--" keeps d at 0.0 and shows in white.
            String keyValue = cellValue.replace('%', ' ');
            double d = 0.0;
            try {
                d = Double.parseDouble(keyValue);
            } catch (Exception e) {

            }
            if (d > 0.0) {
                cell.setText("+" + cellValue);
                cell.setTextColor(getResources().getColor(R.color.qcg_red));
            } else {
                cell.setText(cellValue);
                if (d < 0.0) {
                    cell.setTextColor(getResources().getColor(R.color.qcg_green));
                } else {
                    cell.setTextColor(getResources().getColor(R.color.white));
                }
            }
        }
    }

    String[] splitHeaders(List<String> dataRows) {
        // Only the first line is used; split without a limit drops trailing empty names, so
        // "Name,NAV," yields two headers.
        if (dataRows == null || dataRows.size() <= 0) {
            return null;
        }
        String header = dataRows.get(0);

        return header.split(",");
    }

    private List<List<String>> parseRows(List<String> dataRows) {
        if (dataRows == null || dataRows.size() == 0) {
            return null;
        }
        List<List<String>> wrapper = new ArrayList<List<String>>();
        for (int i = 1; i < dataRows.size(); i++) {
            String rowData = dataRows.get(i);
            String[] cells = rowData.split(",", -1);
            List<String> row = new ArrayList<String>();
            for (int col = 0; col < cells.length; col++) {
                row.add(cells[col]);
            }
            wrapper.add(row);
        }
        return wrapper;
    }

    void buildTable(List<String> dataRows) {
        // Titles come from the headers field, not from dataRows, so headers must be assigned
        // before this runs; column 0 gets no title.
        LinearLayout rowLayout = (LinearLayout) findViewById(R.id.scrollLinearLayout);
        // 放置列标题
        for (int i = 1; i < headers.length; i++) {
            if (i == 1) {
                firstColumnView.setText(headers[i]);
                // Column 1 goes into the fixed firstColumnView, whose current width becomes
                // columnWidth for every later title; getWidth() returns 0 if that view has not
                // been laid out yet.
                columnWidth = firstColumnView.getWidth();

            } else {

                View rowView = createRowView(R.layout.row_title_view, "tag" + i);
                TextView td = (TextView) rowView.findViewById(R.id.tevEditView);
                td.setText(headers[i]);
                td.setWidth(columnWidth);
                // Only column 4 gets the expand arrow, sized 8 by 12 dp with 5 dp of right
                // padding.
                if (i == 4) {
                    expandArrow = getResources().getDrawable(R.drawable.ic_right_expand_arrow);
                    expandArrow.setBounds(0, 0, DensityUtil.dip2px(context, 8.0F), DensityUtil.dip2px(context, 12.0F));
                    expandArrowView = td;
                    expandArrowView.setCompoundDrawables(null, null, expandArrow, null);
                    expandArrowView.setPadding(0, 0, DensityUtil.dip2px(context, 5.0F), 0);
                }

                rowLayout.addView(rowView);
            }
        }

        CHTableScrollView headerView = (CHTableScrollView) findViewById(R.id.item_scroll_title);
        // The header scroller is added directly, without the offset alignment addScrollView gives
        // to rows.
        scrollViews.add(headerView);
        cellViews.clear();

        // Column 1 is skipped as well as column 0, so cellViews covers only the scrolling columns.
        for (int j = 1; j < headers.length; j++) {
            if (j == 1) {
                continue;
            }
            TextView cell = new TextView(this);
            cell.setWidth(50);
            cell.setTextColor(Color.DKGRAY);
            cell.setGravity(Gravity.CENTER);
            cellViews.put(headers[j], cell);
        }

        // dataRows is parsed here, so the adapter gets every line after the header.
        RowAdapter rowAdapter = new RowAdapter(ManageFundsListActivity.this,
                ManageFundsListActivity.this, parseRows(dataRows), headers);
        listView.setAdapter(rowAdapter);
    }

    final void markSelectedColumns() {
        if (headers == null) {
            return;
        }
        // 标记要现实列
        for (int i = 0; i < headers.length; i++) {
            String name = headers[i];
            // The commas on both sides make the match whole-name only: with ",NAV,Return," a
            // header "NAV" is marked but "NA" is not; entries are only added, never removed.
            if (selectedNames.indexOf("," + name + ",") >= 0) {
                selectedColumns.put(i, 1);
            }
        }
    }

    protected View.OnClickListener clickListener = new FundClickListener(this);

    @Override
    public void onTableScrolled(int l, int t, int oldl, int oldt)
    {
        // The scroller set as active is skipped; every other one is smooth-scrolled to the same
        // offset.
        for (CHTableScrollView scrollView : scrollViews) {
            if (headerScrollView != scrollView) {
                scrollView.smoothScrollTo(l, t);
            }
        }

        // Past 10 dp the arrow and its padding are removed and below 10 dp they are restored, so
        // exactly 10 dp leaves them as they were.
        if (l > DensityUtil.dip2px(context, 10.0F)) {
            expandArrowView.setCompoundDrawables(null, null, null, null);
            expandArrowView.setPadding(0, 0, 0, 0);
        }
        if (l < DensityUtil.dip2px(context, 10.0F)) {
            expandArrowView.setCompoundDrawables(null, null, expandArrow, null);
            expandArrowView.setPadding(0, 0, DensityUtil.dip2px(context, 5.0F), 0);
        }


    }

    @Override
    public void setActiveScrollView(HorizontalScrollView scrollView)
    {
        headerScrollView = scrollView;
    }

    @Override
    protected int getLayoutResId()
    {
        return R.layout.activity_hvstable;
    }

    @Override
    public HorizontalScrollView getActiveScrollView()
    {
        return headerScrollView;
    }

    public void addScrollView(CHTableScrollView scrollView)
    {
        // A new row scroller is aligned to the X offset of the last one registered; the move is
        // posted to listView so it runs after the current UI work, and an offset of 0 needs no
        // move.
        if (!scrollViews.isEmpty()) {
            int size = scrollViews.size();
            int preScrollX = scrollViews.get(size - 1).getScrollX();
            if (preScrollX != 0) {
                listView.post(new ManageFundsScrollRunnable(ManageFundsListActivity.this, scrollView, preScrollX));
            }
        }
        scrollViews.add(scrollView);
    }



    @Override
    protected void initViews()
    {
        Intent intent = getIntent();
        if (intent != null) {
            listType = intent.getIntExtra(LIST_TYPE_KEY, 0);
            // Any early return here leaves listView, firstColumnView and titleBar unset and sends
            // no request.
            if (listType != TYPE_COMPANY && listType != TYPE_MANAGER) {
                return;
            }
            if (listType == TYPE_COMPANY) {
                companyId = intent.getStringExtra(CompanyInfo.COMPANY_ID);
                if (companyId == null || companyId.length() == 0) {
                    return;
                }
            }else {
                managerId = intent.getStringExtra(ManagerInfo.MANAGER_ID);
                if (managerId == null || managerId.length() == 0) {
                    return;
                }
            }
        }
        listView = (ListView) findViewById(R.id.scroll_list);
        firstColumnView = (TextView) findViewById(R.id.txt_row_0_0);
        titleBar = (TitleBarLayout) findViewById(R.id.title_bar);
        titleBar.setTitleBarListener(titleBarListener);

        // Passes 1 and 100 with the company id for a company list and the manager id otherwise;
        // with no intent at all, listType stays 0 and the empty managerId is sent.
        SimuApi.fetchFundList(this, listType,listType == TYPE_COMPANY ? companyId : managerId, 1, 100, new FundSetCallback(this));

    }

    @Override
    protected void initData()
    {

    }

    /**
     * Attached to the title bar in initViews, which happens only when the intent checks pass.
     */
    ItemListener titleBarListener = new BackItemListener(this);
}
