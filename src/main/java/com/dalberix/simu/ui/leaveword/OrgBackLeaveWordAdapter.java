/*
 * Binds rows that pair an organisation's message with the reply in reply_info. Long press opens
 * the same kind of bottom delete menu as MyLeaveWordAdapter, but only when isOwnReply holds for
 * that row. The delete button sends reply_info's id, not the row's id. OrgDeleteCallback closes
 * the menu and shows a notice, and OrgRemoveCallback then posts the removal of the whole row at
 * longClickPosition to handler.
 */
package com.dalberix.simu.ui.leaveword;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.dalberix.a.image.ImageLoader;
import com.dalberix.util.DateUtils;
import com.dalberix.simu.R;
import com.dalberix.simu.SimuApplication;
import com.dalberix.simu.entity.my.LeaveWordLinkBean;
import com.dalberix.simu.ui.activity.BaseQuActivity;
import com.dalberix.simu.ui.adapter.BaseListAdapter;
import com.dalberix.simu.ui.request.RequestCallback;
import com.dalberix.simu.ui.widget.CircleImageView;

import java.util.List;

public class OrgBackLeaveWordAdapter extends BaseListAdapter<LeaveWordLinkBean> implements AdapterView.OnItemLongClickListener {

	private TextView fundNameText;
	private TextView dateText;
	private TextView wordText;
	private TextView backerNameText;
	private CircleImageView backerPhoto;
	private TextView backDateText;
	private TextView wordOrgText;

	RequestCallback deleteRequest = null;
	Handler handler = new Handler();
	int longClickPosition = -1;
	Dialog dialog = null;

	public OrgBackLeaveWordAdapter(Context context, List<LeaveWordLinkBean> items) {
		super(context, items);
		// Wraps OrgDeleteCallback. It is built in the constructor because the callback needs this
		// adapter and the context.
		deleteRequest = new RequestCallback<>((BaseQuActivity) context, new OrgDeleteCallback(this, context));
	}

	/**
	 * Tells whether the row's reply was written by the signed-in user. It builds the user id as a
	 * string, so getUserId() 42 becomes "42", then compares it with reply_info.device_uid, which
	 * must be non-null when reply_info is set.
	 */
	private boolean isOwnReply(int position) {
		LeaveWordLinkBean reply = getItem(position).reply_info;
		String userId = "" + SimuApplication.getInstance().getSessionManager().getUserId();
		return reply != null && reply.device_uid.equals(userId);
	}

	/**
	 * This is safe to call when the menu was never built or is already hidden.
	 */
	final void dismissDialog() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	private void showMenu() {
		if (dialog == null) {
			// The menu is built once on the first qualifying long press and reused after that.
			View view = ((BaseQuActivity) context).getLayoutInflater().inflate(R.layout.dialog_del_menu, null);
			((Button) view.findViewById(R.id.btn_del)).setOnClickListener(new OrgDeleteClickListener(this));
			((Button) view.findViewById(R.id.btn_cancel)).setOnClickListener(new OrgCancelClickListener(this));

			dialog = new Dialog(context, R.style.transparentFrameWindowStyle);
			dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			// 设置window属性
			Window window = dialog.getWindow();
			window.setWindowAnimations(R.style.up_down_menu_animstyle);
			WindowManager.LayoutParams attributes = window.getAttributes();
			attributes.x = 0;
			// Places the full-width window at the bottom of the display.
			attributes.y = ((BaseQuActivity) context).getWindowManager().getDefaultDisplay().getHeight();
			attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
			attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
			dialog.onWindowAttributesChanged(attributes);
			dialog.setCanceledOnTouchOutside(true);
		}
		// This avoids calling show on a menu that is already visible.
		if (!dialog.isShowing()) {
			dialog.show();
		}
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.adapter_my_leave_word_org_back;
	}

	@Override
	public View bindView(int index, View view, LeaveWordLinkBean item) {

		backerPhoto = (CircleImageView) view.findViewById(R.id.iv_backer_photo);
		backerNameText = (TextView) view.findViewById(R.id.tv_backer);
		backDateText = (TextView) view.findViewById(R.id.tv_back_date);
		wordOrgText = (TextView) view.findViewById(R.id.tv_word_org);

		// Fills the organisation half of the row: photo, name, time and text.
		if (null != item) {
			// item.logo must be non-null. An empty logo shows the default photo.
			if (!item.logo.isEmpty()) {
				ImageLoader.display(backerPhoto, item.logo);
			} else {
				ImageLoader.display(backerPhoto, "drawable://" + R.drawable.default_company);
			}
			backerNameText.setText(item.company_name);
			backDateText.setText(DateUtils.toDateTimeString(item.pubtime));
			wordOrgText.setText(item.text);
		}

		// 点评；
		fundNameText = (TextView) view.findViewById(R.id.tv_fund_name);
		dateText = (TextView) view.findViewById(R.id.txt_date);
		wordText = (TextView) view.findViewById(R.id.tv_word);

		// Without reply_info, the reply views are emptied.
		if (item.reply_info != null) {
			// These show reply_info's own company, time and text, not the outer item's.
			fundNameText.setText(item.reply_info.company_name);

			dateText.setText(DateUtils.toDateTimeString(item.reply_info.pubtime));

			wordText.setText(item.reply_info.text);
		} else {
			fundNameText.setText("");
			dateText.setText("");
			wordText.setText("");
		}

		return view;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// Long presses on rows whose reply belongs to someone else, or on rows with no reply_info,
		// do nothing.
		if (isOwnReply(position)) {
			showMenu();
			// The position is stored only for rows that passed isOwnReply, so
			// OrgDeleteClickListener can rely on reply_info being present.
			longClickPosition = position;
		}
		// Returning false leaves the long press unconsumed for the list's own handling.
		return false;
	}
}
