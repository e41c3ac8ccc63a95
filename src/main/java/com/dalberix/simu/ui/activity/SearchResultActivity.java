/*
 * Shows keyword search results for funds, managers or companies in one pull-to-refresh list. The
 * keyword and type arrive in the intent. When a keyword is present, initViews sets up the type
 * menu and loads page 1 through SimuApi.searchFunds, whose reply goes to searchCallback. A
 * drop-down group popup switches the type and reloads from page 1, while a date popup, offered
 * only for funds, re-runs the fund search with a filter key. The show*Results methods put each
 * reply into the list, and the shared pageIndex and isNewSearch decide whether a reply replaces
 * the rows or extends them.
 */
package com.dalberix.simu.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalberix.util.DensityUtil;
import com.dalberix.util.StringUtils;
import com.dalberix.simu.R;
import com.dalberix.simu.SimuApplication;
import com.dalberix.simu.data.SimuApi;
import com.dalberix.simu.entity.fund.CompanyInfo;
import com.dalberix.simu.entity.fund.FundInfo;
import com.dalberix.simu.entity.fund.ManagerInfo;
import com.dalberix.simu.entity.search.CompanySearchBean;
import com.dalberix.simu.entity.search.FundMenuItemBean;
import com.dalberix.simu.entity.search.FundSearchBean;
import com.dalberix.simu.entity.search.ManagerSearchBean;
import com.dalberix.simu.entity.search.ResSearchBean;
import com.dalberix.simu.text.FundMenu;
import com.dalberix.simu.ui.search.SearchCompanyAdapter;
import com.dalberix.simu.ui.search.SearchFundAdapter;
import com.dalberix.simu.ui.search.SearchManagerAdapter;
import com.dalberix.simu.ui.request.DataListener;
import com.dalberix.simu.ui.widget.ClearEditText;
import com.dalberix.simu.ui.widget.pullableView.PullToRefreshLayout;
import com.dalberix.simu.ui.widget.pullableView.PullableListView;

import java.util.List;

public class SearchResultActivity extends BaseQuActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener {
    private ImageView backImage;
    private LinearLayout backLayout;
    PullToRefreshLayout refreshLayout;
    private ClearEditText searchEdit;
    private LinearLayout titleLayout;
    //listview
    private PullableListView resultList;
    private View groupMenuView, dateMenuView;
    private SearchFundAdapter fundAdapter;
    private SearchManagerAdapter managerAdapter;
    private SearchCompanyAdapter companyAdapter;
    private TextView emptyText;
    Button rightButton;
    LinearLayout rightContent;
    /**
     * Set true only by searchFund and false by loadPage. While true, a non-empty reply on a page
     * above 1 clears the list before adding.
     */
    private boolean isNewSearch = false;
    private ImageView groupArrow;
    private LinearLayout groupLayout;
    private TextView menuTitleText;
    Handler handler = new Handler();
    //传递过来的搜索类型 默认是基金
    String searchType= "fund";
    String searchWord = "";
    /**
     * Date filter key handed to FundMenu.findMenuText to label the fund adapter's sort column.
     */
    String dateFilter = "";
    private View.OnClickListener menuClickListener = new SearchResultMoreClickListener(this);

    /**
     * 1-based page of the current results. Above 1, the result methods append instead of
     * replacing; showEmptyView and resetPageIndex put it back to 1.
     */
    int pageIndex = 1;
    private DataListener<ResSearchBean> searchCallback = new SearchResultCallback(this);


    /**
     * Both popups are built on first use and reused after that.
     */
    PopupWindow groupPopup = null;
    PopupWindow datePopup = null;
    @Override
    protected void initData() {
    }

    /**
     * Requests the given page, 20 rows per page, for the current search text and type. An empty
     * search box sends nothing. The dateFilter parameter hides the field of the same name and is
     * sent as the filter key.
     */
    void loadPage(int page, String dateFilter){
        isNewSearch = false;
        if(!searchEdit.getText().toString().equals("")){

            hideEmptyView();
            //请求输入搜索
            Log.i("pageindex", "" + page );
            SimuApi.searchFunds(this,
                    searchEdit.getText().toString(), searchType, page, 20, dateFilter, searchCallback);
        }
    }
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_result_search;

    }

    @Override
    protected void initViews() {
        backImage = (ImageView) findViewById(R.id.imv_back);
        backLayout = (LinearLayout) findViewById(R.id.ll_back);
        backImage.setOnClickListener(this);
    backLayout.setOnClickListener(this);

        emptyText = (TextView) findViewById(R.id.txt_no_res);
        titleLayout = (LinearLayout) findViewById(R.id.ll_title_content);
        menuTitleText = (TextView) findViewById(R.id.txt_select_menu);
        groupArrow = (ImageView) findViewById(R.id.img_grou_p);

        //顶部可下拉分组
        groupLayout = (LinearLayout) findViewById(R.id.ll_group);
        groupLayout.setOnClickListener(this);

        // A missing type extra keeps the default fund search. A missing or empty keyword leaves
        // the group switch hidden and skips the first load.
        String type = getIntent().getStringExtra("INTENT_SEARCH_TYPE");
        if (type != null) {
            searchType = type;
        }
        String keyword = getIntent().getStringExtra("INTENT_SEARCH_WORD");
        if (keyword != null && keyword.length() > 0) {
            searchWord = keyword;
        }
        if(searchWord.length()>0){
            groupLayout.setVisibility(View.VISIBLE);
        }

        searchEdit = (ClearEditText) findViewById(R.id.edit_search);
        searchEdit.setText(searchWord);
        if(!StringUtils.isEmpty(searchWord)) {
            searchEdit.setSelection(searchWord.length());
        }
        searchEdit.setOnClickListener(this);
        resultList = (PullableListView) findViewById(R.id.list_search_result);
        resultList.setOnItemClickListener(this);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.p2r_layout);
        refreshLayout.setPullDownFake(true);
        refreshLayout.setOnRefreshListener(new SearchResultRefreshListener(this));
        //更多按钮
        rightButton = (Button) findViewById(R.id.btn_right_opt);
        // The more button starts unclickable; updateMenuTitle below decides whether it is visible
        // at all.
        rightButton.setClickable(false);
        rightButton.setOnClickListener(menuClickListener);
        rightContent = (LinearLayout) findViewById(R.id.ll_right_content);
        rightContent.setOnClickListener(menuClickListener);

        // Sets the title and row highlight for the incoming type before any load, and inflates the
        // group menu view that showGroupMenu later reuses.
        updateMenuTitle(searchType);
        if(searchWord.length()>0){
            loadPage(pageIndex,"");
            trackSearchType(searchType);
        }
    }

    /**
     * Marks the menu row at index id by hiding every row's icon and then showing that row's first
     * child. Null views, negative ids and ids past the last row do nothing; for example, id 2 in a
     * menu of 3 rows marks the third row. Cast failures from an unexpected row layout are shown in
     * an error dialog.
     */
    private void highlightMenuItem(View rootView, int id) {
        if (rootView == null || id < 0) {
            return;
        }
        LinearLayout menuContent = (LinearLayout) rootView.findViewById(R.id.ll_menu_content);
        if (id >= menuContent.getChildCount()) {
            return;
        }
        try {
            clearMenuHighlights(menuContent);
            LinearLayout layout = (LinearLayout) menuContent.getChildAt(id);
            ImageView img = (ImageView) layout.getChildAt(0);
            img.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            showErrorDialog(e.toString());
        }
    }

    //group点击事件
    void onMenuSelected(LinearLayout ll){
        // A null row is ignored. The row id picks the type and title; an unknown id keeps the
        // previous type but still tracks and reloads. The reload always starts again from page 1.
        if(ll != null){
            switch (ll.getId()) {
                case R.id.ll_fund:
                    menuTitleText.setText("基金");
                    searchType = "fund";
                    break;
                case R.id.ll_manager:
                    menuTitleText.setText("经理");
                    searchType = "manager";
                    break;
                case R.id.ll_company:
                    menuTitleText.setText("机构");
                    searchType = "company";
                    break;
            }

            trackSearchType(searchType);
            resetPageIndex();
            loadPage(pageIndex,"" );
        }
    }

    /**
     * Date filter choices take effect only in fund mode; in manager or company mode they are
     * ignored.
     */
    void onFundItemSelected(FundMenuItemBean item){
        if(item != null){
            if(searchType.equals("fund")){
                searchFund(item.key);
            }

        }
    }
    /**
     * Uses INVISIBLE so rows keep their layout. Every row must be a LinearLayout whose first child
     * is an ImageView, or the casts throw.
     */
    void clearMenuHighlights(LinearLayout menuContent) {
        if(menuContent != null){
            int childCount = menuContent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                LinearLayout menuParent = (LinearLayout) menuContent.getChildAt(i);
                ImageView menuChild = (ImageView) menuParent.getChildAt(0);
                menuChild.setVisibility(View.INVISIBLE);
            }
        }

    }

    /**
     * The first reply creates the adapter, whatever the page. After that, page 1 replaces the
     * items and sets the adapter again, and later pages append. After searchFund, a non-empty
     * reply clears the list first. Example: with pageIndex 3, searchFund asks for page 1 with 60
     * rows, so those 60 replace the three pages shown instead of following them. An empty reply
     * leaves the old rows.
     */
    void showFundResults(List<FundSearchBean> funds ){

        if (fundAdapter == null) {
            fundAdapter = new SearchFundAdapter(this,funds);

            fundAdapter.sortName = FundMenu.findMenuText(dateFilter);
            resultList.setAdapter(fundAdapter);
        } else {
            fundAdapter.sortName = FundMenu.findMenuText(dateFilter);
            if (isLoadingMore()) {
                if (isNewSearch) {
                    if (funds.size() != 0) {
                        fundAdapter.getItems().clear();
                    }
                }
                fundAdapter.getItems().addAll(funds);
                fundAdapter.notifyDataSetChanged();
            } else {
                fundAdapter.setItems(funds);
                resultList.setAdapter(fundAdapter);
            }
        }

        // Only an empty first page counts as no results. An empty later page just adds nothing.
        if (funds.size() == 0 && pageIndex == 1 ) {
            showEmptyView();
        }
    }
    /**
     * Refreshes the more button for the type, then sets the title and highlight. The group menu
     * view is inflated here at most once, and types other than the three known ones change neither
     * the title nor the highlight.
     */
    private void updateMenuTitle(String type) {
        updateRightButtons();
        if (groupMenuView == null) {
            groupMenuView = LayoutInflater.from(context).inflate(R.layout.menu_search_group, null);
        }
        switch (type) {
            case "fund":
                menuTitleText.setText("基金");
                SearchResultActivity.this.highlightMenuItem(groupMenuView, 0);
                break;
            case "manager":
                menuTitleText.setText("经理");
                SearchResultActivity.this.highlightMenuItem(groupMenuView, 1);
                break;
            case "company":
                menuTitleText.setText("机构");
                SearchResultActivity.this.highlightMenuItem(groupMenuView, 2);
                break;
        }
    }
    /**
     * Re-runs the fund search with a filter key. It asks for page 1 with pageIndex*20 rows, so the
     * refreshed list covers as many rows as were already loaded while pageIndex stays unchanged.
     */
    private void searchFund( String menuKey){
        isNewSearch = true;
        if(!searchEdit.getText().toString().equals("")) {
            hideEmptyView();
            SimuApi.searchFunds(this, searchEdit.getText().toString(), searchType,
                    1 ,pageIndex*20 ,menuKey, searchCallback);
        }
    }

    private void trackSearchType(String type){
        SimuApplication.getInstance().getTracker().trackSearchType(type);
    }
    private void hideEmptyView(){
        emptyText.setVisibility(View.GONE);
    }
    /**
     * Also puts pageIndex back to 1, so the next reply is handled as a fresh first page.
     */
    private void showEmptyView() {
        emptyText.setVisibility(View.VISIBLE);
        pageIndex = 1;
    }
    /**
     * The more button is shown and its container enabled only for the fund type. INVISIBLE keeps
     * the title layout's spacing.
     */
    final void updateRightButtons() {
        if (searchType.equals("fund")) {
            rightButton.setVisibility(View.VISIBLE);
            rightContent.setEnabled(true);
        } else {
            rightButton.setVisibility(View.INVISIBLE);
            rightContent.setEnabled(false);
        }
    }
    /**
     * Any page after the first counts as loading more.
     */
    private boolean isLoadingMore(){
        return pageIndex > 1;
    }
    private void resetPageIndex(){
        pageIndex = 1;
    }


    //弹出第一个菜单选项
    private void showGroupMenu(){

        // The popup and its row listeners are created only on the first show; later calls just
        // show it again.
        if(groupPopup==null) {
            groupPopup = new PopupWindow();
            if (groupMenuView == null) {
                groupMenuView = LayoutInflater.from(context).inflate(R.layout.menu_search_group, null);
            }
            groupMenuView.setOnTouchListener(new SearchResultGroupPopupTouchListener(this));
            LinearLayout menuContent = (LinearLayout) groupMenuView.findViewById(R.id.ll_menu_content);
            final int size = menuContent.getChildCount();
            // Each row gets its own listener built with the shared menuContent, so it can reach
            // its sibling rows.
            for (int i = 0; i < size; i++) {
                menuContent.getChildAt(i).setOnClickListener(new SearchResultGroupClickListener(this, menuContent));
            }

            groupPopup = new PopupWindow(groupMenuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            groupPopup.setOutsideTouchable(true);
        }
        // Drops below the title bar, lifted by 10dp converted to pixels for the screen density.
        groupPopup.showAsDropDown(titleLayout, 0, DensityUtil.dip2px(context, -10));
    }

    final void showDateMenu() {

        // Built once: one row per fund menu item from the application, with the first row's marker
        // shown as the default choice.
        if (datePopup == null) {
            dateMenuView = LayoutInflater.from(context).inflate(R.layout.menu_search_filter_date, null);
            datePopup = new PopupWindow(dateMenuView,ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            datePopup.setOnDismissListener(new SearchResultPopupDismissListener(this));
            dateMenuView.setOnTouchListener(new SearchResultDatePopupTouchListener(this));

            LinearLayout menuContent = (LinearLayout) dateMenuView.findViewById(R.id.ll_menu_content);

            List<FundMenuItemBean> fundMenuItemBeanList = SimuApplication.getInstance().getFundMenuItems();
            for (int i = 0; i < fundMenuItemBeanList.size(); i++) {
                // Each row comes from layout_menu_fund_date. Child 0 is the selection marker and
                // child 1 is the label.
                LinearLayout layout = (LinearLayout) LayoutInflater.from(context)
                        .inflate(R.layout.layout_menu_fund_date, null);
                FundMenuItemBean item = fundMenuItemBeanList.get(i);
                ((TextView) layout.getChildAt(1)).setText(item.text);
                if (i == 0) {
                    View menuChild = layout.getChildAt(0);
                    menuChild.setVisibility(View.VISIBLE);
                }
                layout.setOnClickListener(new SearchResultDateClickListener(this, menuContent, item));
                menuContent.addView(layout);
            }
            datePopup.setOutsideTouchable(true);
        }
        // The more button and its container stop taking clicks while the popup is up. A dismiss
        // listener was attached when the popup was built.
        rightButton.setClickable(false);
        rightContent.setClickable(false);
        datePopup.showAsDropDown(titleLayout, 0, 0);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.ll_back:
                finish();
                break;

            case R.id.imv_back:
                finish();
                break;

            case R.id.ll_group:
                showGroupMenu();
                break;
            // The search box is not edited here; a tap hands over to the pre-search screen.
            case R.id.edit_search:
                openPreSearch();
                break;
            default:
                break;
        }
    }

    /**
     * Passes the current word and type plus a back flag to the pre-search screen, then finishes so
     * that this screen does not stay beneath it.
     */
    private void openPreSearch(){
        SimuApplication.getInstance().getTracker().trackSearchEntranceClick("搜索结果");
        Intent intent = new Intent(SearchResultActivity.this, PreSearchActivity.class);
        intent.putExtra("INTENT_SEARCH_TXT", searchWord);
        intent.putExtra("INTENT_SEARCH_TYPE", searchType);

        // 返回搜索结果
        intent.putExtra("INTENT_SEARCH_BACK", true);
        startActivity(intent);
        finish();
    }

    /**
     * Follows the same replace-or-append rules as showFundResults, without a sort column.
     */
    public void showManagerResults(List<ManagerSearchBean> managers ) {
        if(managerAdapter==null){
            managerAdapter = new SearchManagerAdapter(this,managers);
            resultList.setAdapter(managerAdapter);
        }else{
            if(isLoadingMore()){
                if(isNewSearch){
                    if(managers.size()!=0){
                        managerAdapter.getItems().clear();
                    }
                }
                managerAdapter.getItems().addAll(managers);
                managerAdapter.notifyDataSetChanged();
            }else{
                managerAdapter.setItems(managers);
                resultList.setAdapter(managerAdapter);
            }
        }
        Log.i("searchtest", "" + resultList.getAdapter().getCount());

        if(managers.size() == 0&&pageIndex == 1){
            showEmptyView();
        }
    }

    /**
     * Follows the same replace-or-append rules for company results.
     */
    public void showCompanyResults(List<CompanySearchBean> companys) {
        if(companyAdapter==null){
            companyAdapter = new SearchCompanyAdapter(this,companys);
            resultList.setAdapter(companyAdapter);
        }else{
            if(isLoadingMore()){
                if(isNewSearch){
                    if(companys.size()!=0){
                        companyAdapter.getItems().clear();
                    }
                }
                companyAdapter.getItems().addAll(companys);
                companyAdapter.notifyDataSetChanged();
            }else{
                companyAdapter.setItems(companys);
                resultList.setAdapter(companyAdapter);
            }
        }
        Log.i("searchtest", "" + resultList.getAdapter().getCount());
        if(companys.size() == 0&&pageIndex == 1){
            showEmptyView();
        }
    }

    /**
     * Opens the detail screen that matches the clicked row's type and passes that row's id; fund
     * rows also pass the short name. Rows of any other type do nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object currRowObject = resultList.getAdapter().getItem(position);
        if(currRowObject instanceof FundSearchBean){
            Intent intent = new Intent(context, FundDetailActivity.class);
            intent.putExtra(FundInfo.FUND_ID, ((FundSearchBean)currRowObject).fund_id);
            intent.putExtra(FundInfo.FUND_SHORT_NAME, ((FundSearchBean) currRowObject).alias);
            startActivity(intent);
        }else if(currRowObject instanceof CompanySearchBean){
            Intent intent = new Intent(context, CompanyDetailActivity.class);
            intent.putExtra(CompanyInfo.COMPANY_ID, ((CompanySearchBean)currRowObject).company_id);
            startActivity(intent);
        }else if(currRowObject instanceof ManagerSearchBean){
            Intent intent = new Intent(context, ManagerDetailActivity.class);
            intent.putExtra(ManagerInfo.MANAGER_ID, ((ManagerSearchBean)currRowObject).id);
            startActivity(intent);
        }


    }
}
