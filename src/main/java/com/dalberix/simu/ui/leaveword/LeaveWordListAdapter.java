/*
 * Binds leave-word entries, each with an optional reply, into list rows, and opens an action menu
 * dialog when the user long-presses one of their own entries. onItemLongClick checks ownership
 * against the session user id, stores the position and calls showMenu. showMenu builds the dialog
 * once and reuses it on later presses. Each menu button gets a listener object holding this
 * adapter. The constructor casts the context to LeaveWordListActivity and BaseQuActivity, so it
 * must be such an activity.
 */
package com.dalberix.simu.ui.leaveword;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.ClipboardManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.dalberix.util.DateUtils;
import com.dalberix.simu.R;
import com.dalberix.simu.SimuApplication;
import com.dalberix.simu.entity.my.LeaveWordLinkBean;
import com.dalberix.simu.ui.activity.BaseQuActivity;
import com.dalberix.simu.ui.activity.LeaveWordListActivity;
import com.dalberix.simu.ui.adapter.BaseListAdapter;
import com.dalberix.simu.ui.request.RequestCallback;

import java.util.List;

public class LeaveWordListAdapter extends BaseListAdapter<LeaveWordLinkBean>
	implements AdapterView.OnItemLongClickListener{

	LeaveWordListActivity activity;
	private TextView wordText;
	private TextView wordOrgText;
	private TextView backDateText;
	private TextView backerText;
	private TextView fundNameText;
	private TextView dateText;

	List<LeaveWordLinkBean> words;

	RequestCallback deleteRequest = null;

	/**
	 * The no-argument constructor binds to the looper of the thread that creates the adapter, so
	 * posted work runs on that thread.
	 */
	Handler handler = new Handler();
	/**
	 * Null until the first menu request; showMenu creates it then and reuses it afterwards.
	 */
	Dialog menuDialog = null;
	/**
	 * -1 means no row is chosen; showMenu does nothing while it is negative.
	 */
	int selectedPosition = -1;
	LeaveWordLinkBean selectedItem;
	ClipboardManager clipboardManager;

	public LeaveWordListAdapter(Context context, List<LeaveWordLinkBean> items) {
		super(context, items);

		// words holds the same list reference given to the base adapter; setItems updates both so
		// they stay in step.
		words = items;
		activity = (LeaveWordListActivity) context;
		// Built once per adapter. Its DeleteResultCallback receives this adapter and the activity,
		// and reports finished deletes with a success notice.
		deleteRequest = new RequestCallback<>((BaseQuActivity) context, new DeleteResultCallback(this, context));
	}
	
	/**
	 * The session user id is turned into text by string concatenation, so if getUserId returns 42
	 * the entry's company_user_id must equal "42" exactly.
	 */
	private boolean isOwnWord(int position) {
		LeaveWordLinkBean item = this.getItem(position);
		String userId = "" + SimuApplication.getInstance().getSessionManager()
    			.getUserId();
		return item.company_user_id.equals(userId);
	}

	///////////////////////////////////////////////////////////////////////////////////
	//X 长按后弹出菜单

	final void dismissMenu() {
		// Checking isShowing makes the call do nothing when no menu was ever built or it is
		// already closed.
		if (menuDialog != null && menuDialog.isShowing())
			menuDialog.dismiss();
	}

	private void showMenu() {
		if(selectedPosition >= 0) {
			// The dialog and its four button listeners are built only on the first call. Later
			// calls reuse them, so edits here take effect only for a new adapter.
			if (menuDialog == null) {
				View menuView = ((BaseQuActivity) context).getLayoutInflater()	//动态加载视图
						.inflate(R.layout.dialog_add_reply_menu, null);

				((Button) menuView.findViewById(R.id.btn_del))
						.setOnClickListener(new DeleteWordClickListener(this));

				((Button) menuView.findViewById(R.id.btn_add_reply))
						.setOnClickListener(new AddReplyClickListener(this));

				// Fetched while building the menu, so it is set before the copy button can be
				// pressed.
				clipboardManager = (ClipboardManager) context
						.getSystemService(Context.CLIPBOARD_SERVICE);
				((Button) menuView.findViewById(R.id.btn_copy))
						.setOnClickListener(new CopyClickListener(this));

				((Button) menuView.findViewById(R.id.btn_cancel))
						.setOnClickListener(new DismissClickListener(this));

				menuDialog = new Dialog(context, R.style.transparentFrameWindowStyle);
				menuDialog.setContentView(menuView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

				Window window = menuDialog.getWindow(); //得到对话框
				window.setWindowAnimations(R.style.up_down_menu_animstyle); //设置窗口弹出动画
				WindowManager.LayoutParams wl = window.getAttributes();
				wl.x = 0; //设置对话框的位置，0为中间
				wl.y = ((BaseQuActivity)context).getWindowManager().getDefaultDisplay().getHeight();	//设置y坐标位底部
				wl.width = ViewGroup.LayoutParams.MATCH_PARENT; //设置对话框的宽度为充满全屏
				wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;  //设置对话框的高度为包裹内容
				menuDialog.onWindowAttributesChanged(wl);

				// Lets a tap outside the dialog close it.
				menuDialog.setCanceledOnTouchOutside(true);
			}

			// Repeated long-presses while the menu is open do not show it a second time.
			if (!menuDialog.isShowing()) {
				menuDialog.show();
			}
		}
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.adapter_org_news_backed;	//获取已回复留言的布局
	}

	@Override
	public View bindView(int index, View convertView, LeaveWordLinkBean item) {
		// Views are looked up again on every bind, and the fields hold only the views of the row
		// bound last.
		backerText = (TextView) convertView.findViewById(R.id.tv_backer);
		backDateText = (TextView) convertView.findViewById(R.id.tv_back_date);
		wordOrgText = (TextView) convertView.findViewById(R.id.tv_word_org);

		if(item != null) {
			backerText.setText(item.fund_name);
			backDateText.setText(DateUtils.toDateTimeString(item.pubtime));
			wordOrgText.setText(item.text);
		}

		fundNameText = (TextView) convertView.findViewById(R.id.tv_fund_name);
		dateText = (TextView) convertView.findViewById(R.id.txt_date);
		wordText = (TextView) convertView.findViewById(R.id.tv_word);

		// Rows without a reply get empty reply fields, so a view bound again never keeps reply
		// text from its previous row.
		if(item.reply_info != null) {
			fundNameText.setText(item.reply_info.device_name);
			dateText.setText(DateUtils.toDateTimeString(item.reply_info.pubtime));
			wordText.setText(item.reply_info.text);
		} else {
			fundNameText.setText("");
			dateText.setText("");
			wordText.setText("");
		}

		return convertView;
	}

	@Override
	public void setItems(List<LeaveWordLinkBean> items) {
		super.setItems(items);
		words = items;
	}

	@Override
	public int getCount() {
		return super.getCount();
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long l) {
		// Long-presses on entries not owned by the session user open nothing.
		if(isOwnWord(position)) {
			this.selectedPosition = position;
			this.showMenu();
		}
		// Returning true consumes the long-press even when no menu opens, so the list does not
		// also deliver a normal item click for it.
		return true;
	}
}
