/*
 * Shows message lists under two checkable tabs, where orgMode, read once from isLoggedIn() in
 * initViews, decides which pair of lists the tabs stand for and which titles they carry. loadPage
 * sends one of four requests whose results go through listCallback to LeaveWordListDataListener.
 * Each of the four show methods binds its own adapter to the one shared listView, appending when
 * pageNumber is above 1 and replacing otherwise. Replies are typed in a bottom dialog built by
 * showReplyDialog and posted by sendReply. Closing the screen posts a LeaveWordEvent on the
 * SingletonHolder bus, which MainActivity subscribes to.
 */
package com.dalberix.simu.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalberix.util.DensityUtil;
import com.dalberix.util.StringUtils;
import com.dalberix.simu.R;
import com.dalberix.simu.SimuApplication;
import com.dalberix.simu.data.SimuApi;
import com.dalberix.simu.a.holder.LeaveWordEvent;
import com.dalberix.simu.a.holder.SingletonHolder;
import com.dalberix.simu.entity.my.LeaveWordLinkBean;
import com.dalberix.simu.ui.leaveword.HadNewsAdapter;
import com.dalberix.simu.ui.leaveword.LeaveWordListAdapter;
import com.dalberix.simu.ui.leaveword.MyLeaveWordAdapter;
import com.dalberix.simu.ui.leaveword.OrgBackLeaveWordAdapter;
import com.dalberix.simu.ui.request.RequestCallback;
import com.dalberix.simu.ui.widget.CheckableTextView;
import com.dalberix.simu.ui.widget.pullableView.PullToRefreshLayout;
import com.dalberix.simu.ui.widget.pullableView.PullableListView;

import java.util.List;

/**
 * 留言列表
 */
public class LeaveWordListActivity extends BaseQuActivity {

    private TextView emptyView;
    /**
     * Hidden overlay that showRepliedWords makes visible once; its clicks go to
     * LeaveWordListHideTipListener.
     */
    ImageView maskView;

    /**
     * Replaced on every showReplyDialog call, so replyDialog and replyEditText refer to the most
     * recently opened dialog when sendReply reads them.
     */
    View dialogView;
    AlertDialog replyDialog;

    CheckableTextView leftTab;
    CheckableTextView rightTab;
    EditText replyEditText;
    PullToRefreshLayout refreshLayout;

    PullableListView listView;

    /**
     * Each of the four adapters is created on the first result for its list and then reused,
     * keeping its items across tab switches until a page-1 load replaces them.
     */
    private MyLeaveWordAdapter firstAdapter;

    private OrgBackLeaveWordAdapter secondAdapter;

    private HadNewsAdapter thirdAdapter;

    private LeaveWordListAdapter fourthAdapter;

    int selectedPosition = -1;

    Handler uiHandler = new LeaveWordListHandler(this);

    /**
     * Page 1 means a fresh load; isLoadingMore() treats any value above 1 as appending to the
     * current adapter.
     */
    int pageNumber = 1;

    private LinearLayout backLayout;

    /**
     * Set from the login state in initViews and not reassigned anywhere else in this class.
     */
    private boolean orgMode = false;

    private RequestCallback listCallback = new RequestCallback<>(this,
            new LeaveWordListDataListener(this));

    View.OnClickListener tabClickListener = new LeaveWordListTabClickListener(this);

    /**
     * Chooses the request from the mode and the checked tab, always asking for page size 15. If
     * neither tab is checked, nothing is requested. All four calls share listCallback and differ
     * only in their arguments.
     */
    void loadPage(int pageNumber) {
        // The two modes order the flag argument oppositely: in org mode the left tab sends 0 and
        // the right 1, otherwise the left tab sends 1 and the right 0.
        if (orgMode) {
            if (leftTab.isChecked()) {
                SimuApi.fetchMessageList(this, 0, pageNumber, 15, listCallback, 13);
            } else if (rightTab.isChecked()) {
                SimuApi.fetchMessageList(this, 1, pageNumber, 15, listCallback, 14);
            }
        } else {
            if (leftTab.isChecked()) {
                SimuApi.fetchRepliedMessages(this, 1, pageNumber, 15, listCallback, 11);
            } else if (rightTab.isChecked()) {
                SimuApi.fetchRepliedMessages(this, 0, pageNumber, 15, listCallback, 10);
            }
        }

    }

    private boolean pending = false;

    Handler handler = new Handler();

    /**
     * Blank or whitespace-only input is never sent. The dialog closes as soon as the reply is
     * posted, without waiting for the result in replyCallback.
     */
    void sendReply(LeaveWordLinkBean item) {
        String replyContent = replyEditText.getText().toString().trim();
        if (!StringUtils.isEmpty(replyContent)) {
            // reply_id must parse as an int, or Integer.valueOf throws NumberFormatException
            // before anything is posted.
            int replyId = Integer.valueOf(item.reply_id);
            // The login flag is read again at send time rather than taken from orgMode.
            SimuApi.postReply(this, item.fund_id,replyContent,SimuApplication.getInstance().isLoggedIn(), replyId, replyCallback);
            if (replyDialog != null) {
                if (replyDialog.isShowing()) {
                    replyDialog.dismiss();
                }
            }

        } else {
            // Clearing removes whitespace-only text, and the hint is set back to the same
            // reply-to-device-name text that showReplyDialog uses.
            replyEditText.setText("");
            replyEditText.setHint("回复" + item.reply_info.device_name);
            showErrorDialog("请输入内容后发送!");
        }

    }

    private RequestCallback replyCallback = new RequestCallback<>(this,
            new ReplyPostCallback(this));

    public void showReplyDialog(LeaveWordLinkBean item, int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // A new view and dialog are built on every call, so a text watcher added to an earlier
        // dialog never stays on the new EditText.
        dialogView = View.inflate(this, R.layout.dialog_send_message, null);
        builder.setView(dialogView);
        // setupDialogWindow runs after show(), on the window of the dialog that is already on
        // screen.
        replyDialog = builder.show();
        Button button = (Button) dialogView.findViewById(R.id.ibtn_add_reply);
        button.setOnClickListener(new LeaveWordListSendClickListener(this, position, item));
        replyEditText = (EditText) dialogView.findViewById(R.id.edit_add_reply);
        replyEditText.setFocusable(true);
        replyEditText.setFocusableInTouchMode(true);
        replyEditText.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) replyEditText
                .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The soft keyboard is requested 300 ms later through LeaveWordListShowKeyboardRunnable,
        // after focus was requested above.
        replyEditText.postDelayed(new LeaveWordListShowKeyboardRunnable(this, inputManager), 300);
        replyEditText.setText("");
        replyEditText.setHint("回复" + item.reply_info.device_name);
        replyEditText.addTextChangedListener(new ReplyTextWatcher(this));
        setupDialogWindow();
    }

    void showMyWords(List<LeaveWordLinkBean >data){
        // As in all four show methods, a null or empty result shows emptyView and sets the pull-up
        // flag on refreshLayout; a non-empty one hides emptyView and clears the flag.
        if (data == null || data.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            refreshLayout.setPullUpFake(true);
        }else {
            emptyView.setVisibility(View.GONE);
            refreshLayout.setPullUpFake(false);
        }
        if (firstAdapter == null) {
            // On first use the adapter wraps data as given, so it is created even when data is
            // null or empty.
            firstAdapter = new MyLeaveWordAdapter(this, data);
            listView.setAdapter(firstAdapter);
        }
        else {
            // Example: with pageNumber 2, 15 new rows are appended to the 15 already held, giving
            // 30; with pageNumber 1 the held rows are cleared and replaced by data.
            if (isLoadingMore()) {
                firstAdapter.getItems().addAll(data);
                listView.setAdapter(firstAdapter);
            }else {
                firstAdapter.getItems().clear();
                firstAdapter.setItems(data);
                listView.setAdapter(firstAdapter);
            }
        }

        // listView is shared by all four lists, so each show method resets the long-click handler;
        // this list uses its own adapter.
        listView.setOnItemLongClickListener(firstAdapter);
    }
    void showOrgReplies(List< LeaveWordLinkBean> data){
        if (data == null || data.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            refreshLayout.setPullUpFake(true);
        }else {
            emptyView.setVisibility(View.GONE);
            refreshLayout.setPullUpFake(false);
        }
        if (secondAdapter == null) {
            secondAdapter = new OrgBackLeaveWordAdapter(this, data);
            listView.setAdapter(secondAdapter);
        }
        else {
            if (isLoadingMore()) {
                secondAdapter.getItems().addAll(data);
                listView.setAdapter(secondAdapter);
            }else {
                secondAdapter.getItems().clear();
                secondAdapter.setItems(data);
                listView.setAdapter(secondAdapter);
            }
        }
        listView.setOnItemLongClickListener(secondAdapter);
    }

    void showNewWords(List<LeaveWordLinkBean> data){
        if (data == null || data.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            refreshLayout.setPullUpFake(true);
        }else {
            emptyView.setVisibility(View.GONE);
            refreshLayout.setPullUpFake(false);
        }
        if (thirdAdapter == null) {
            thirdAdapter = new HadNewsAdapter(this, data);
            listView.setAdapter(thirdAdapter);
        }
        else {
            if (isLoadingMore()) {
                thirdAdapter.getItems().addAll(data);
                listView.setAdapter(thirdAdapter);
            }else {
                thirdAdapter.getItems().clear();
                thirdAdapter.setItems(data);
                listView.setAdapter(thirdAdapter);
            }
        }
        // Passing null removes a long-click handler left by another list's adapter, so rows of
        // this list do not react to long clicks.
        listView.setOnItemLongClickListener(null);
    }

    void showRepliedWords(List<LeaveWordLinkBean> data){
        if (data == null || data.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            refreshLayout.setPullUpFake(true);
        }else {
            emptyView.setVisibility(View.GONE);
            refreshLayout.setPullUpFake(false);
        }
        // The mask is shown only the first time a non-empty replied list arrives. The flag stays in
        // private preferences and is never cleared here, and commit() writes it synchronously.
        if (data != null && data.size() > 0) {
            SharedPreferences sh = getSharedPreferences("MENG_CENG", MODE_PRIVATE);
            String ceng = sh.getString("mengceng", "");
            if (!"mengceng".equals(ceng)) {
                maskView.setVisibility(View.VISIBLE);
                sh.edit().putString("mengceng", "mengceng").commit();
            }
        }

        if (fourthAdapter == null) {
            fourthAdapter = new LeaveWordListAdapter(this, data);
            listView.setAdapter(fourthAdapter);
        }
        else {
            if (isLoadingMore()) {
                List<LeaveWordLinkBean> msgList = fourthAdapter.getItems();
                msgList.addAll(data);
                // The same list that getItems() returned, now with the new rows added, is handed
                // back to setItems.
                fourthAdapter.setItems(msgList);
                listView.setAdapter(fourthAdapter);
            }else {
                fourthAdapter.getItems().clear();
                fourthAdapter.setItems(data);
                listView.setAdapter(fourthAdapter);
            }
        }
        // Runs on both the new-adapter and reused-adapter paths, which the other three show
        // methods do not do.
        fourthAdapter.notifyDataSetChanged();
        listView.setOnItemLongClickListener(fourthAdapter);
    }

    /**
     * Labels depend only on orgMode; initViews calls this before the first tab click so the titles
     * match what loadPage requests.
     */
    private void updateTabTitles(){
        if (orgMode) {
            leftTab.setText(getString(R.string.new_zx_org));
            rightTab.setText(getString(R.string.new_zx_had_back));
        }else {
            leftTab.setText(getString(R.string.word_org_back));
            rightTab.setText(getString(R.string.word_leave));
        }
    }

    @Override
    protected int getLayoutResId()
    {
        return R.layout.activity_leave_word_list;
    }


    @Override
    protected void initViews()
    {
        backLayout = (LinearLayout) findViewById(R.id.ll_back);
        backLayout.setOnClickListener(new LeaveWordListCloseListener(this));
        leftTab = (CheckableTextView) findViewById(R.id.chtxt_left);
        leftTab.setOnClickListener(tabClickListener);
        leftTab.setColor(getResources().getColor(R.color.ch_txt_com));
        leftTab.setCheckedColor(getResources().getColor(R.color.ch_txt_check));

        rightTab = (CheckableTextView) findViewById(R.id.chtxt_right);
        rightTab.setOnClickListener(tabClickListener);
        rightTab.setColor(getResources().getColor(R.color.ch_txt_com));
        rightTab.setCheckedColor(getResources().getColor(R.color.ch_txt_check));

        listView = (PullableListView) findViewById(R.id.refListView);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.p2r_layout);

        // Both pull flags start cleared; each show method sets the pull-up flag again when a
        // result arrives.
        refreshLayout.setPullDownFake(false);
        refreshLayout.setPullUpFake(false);

        refreshLayout.setOnRefreshListener(new LeaveWordListRefreshListener(this));
        maskView = (ImageView)findViewById(R.id.iv_mask);
        maskView.setOnClickListener(new LeaveWordListHideTipListener(this));
        // orgMode and the tab titles are set before the simulated click below, since loadPage
        // branches on orgMode.
        orgMode = SimuApplication.getInstance().isLoggedIn();
        updateTabTitles();
        // Goes through tabClickListener, the same path a user tap on the left tab takes.
        leftTab.callOnClick();
        emptyView = (TextView) findViewById(R.id.txt_no_content);
        registerLayoutListener();
    }

    @Override
    protected void initData(){
    }

    private void registerLayoutListener()
    {
        // The listener is added on each initViews run and is not removed in this class.
        final View rootView = findViewById(R.id.rootView);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new LeaveWordListLayoutListener(this));
    }

    /* 对话框显示在底部 */
    private void setupDialogWindow()
    {
        Window dialogWindow = replyDialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(R.drawable.up_down_text_input_bg);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setAttributes(lp);
        getWindowManager().getDefaultDisplay();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The window spans the full width and is 50 dp tall, converted to pixels for the device
        // density by DensityUtil.dip2px.
        lp.height = DensityUtil.dip2px(this, 50.0F);
        replyDialog.getWindow().setAttributes(lp);
        replyDialog.setCanceledOnTouchOutside(true);
    }

    @Override
    public void onBackPressed()
    {
        // Back first closes an open reply dialog and only leaves the screen when none is showing.
        if (replyDialog != null && replyDialog.isShowing()) {
            replyDialog.dismiss();
            return;
        }
        super.onBackPressed();
    }
    @Override
    protected void onDestroy()
    {
    	super.onDestroy();
    	// MainActivity handles this event by clicking its fourth tab.
    	SingletonHolder.getInstance().post(new LeaveWordEvent());
    }
    private boolean isLoadingMore() {
        return pageNumber > 1;
    }
}
