/*
 * Binds the user's own messages and offers deletion on long press. A long press opens a bottom
 * menu that is built once and kept in dialog, and records the row in longClickPosition. Its delete
 * button uses DeleteClickListener to send the request through deleteRequest. DeleteCallback then
 * dismisses the menu, shows a success notice and, via DeleteRemoveCallback, posts the row's
 * removal to handler. The listener classes read these package-private fields directly.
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

import com.dalberix.util.DateUtils;
import com.dalberix.simu.R;
import com.dalberix.simu.entity.my.LeaveWordLinkBean;
import com.dalberix.simu.ui.activity.BaseQuActivity;
import com.dalberix.simu.ui.adapter.BaseListAdapter;
import com.dalberix.simu.ui.request.RequestCallback;

import java.util.List;

public class MyLeaveWordAdapter extends BaseListAdapter<LeaveWordLinkBean> implements AdapterView.OnItemLongClickListener {

	private TextView fundNameText;
	private TextView dateText;
	private TextView wordText;
	/**
	 * Wraps DeleteCallback. It is created in the constructor because the callback needs this
	 * adapter and the context.
	 */
	RequestCallback deleteRequest = null;
	Handler handler = new Handler();
	/**
	 * Stays -1 until the first long press. The delete button reads it when tapped.
	 */
	int longClickPosition = -1;
	Dialog dialog = null;

	public MyLeaveWordAdapter(Context context, List<LeaveWordLinkBean> items) {
		super(context, items);
		deleteRequest = new RequestCallback<>((BaseQuActivity) context, new DeleteCallback(this, context));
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
			// The menu is inflated only once. Later long presses reuse the same dialog and the
			// listeners bound here.
			View view = ((BaseQuActivity) context).getLayoutInflater().inflate(R.layout.dialog_del_menu, null);
			((Button) view.findViewById(R.id.btn_del)).setOnClickListener(new DeleteClickListener(this));
			((Button) view.findViewById(R.id.btn_cancel)).setOnClickListener(new CancelClickListener(this));

			dialog = new Dialog(context, R.style.transparentFrameWindowStyle);
			dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			// 设置window属性
			Window window = dialog.getWindow();
			window.setWindowAnimations(R.style.up_down_menu_animstyle);
			WindowManager.LayoutParams attributes = window.getAttributes();
			attributes.x = 0;
			// y is set to the full display height, with width matching the parent, which pushes
			// the window to the bottom edge so it slides up as a bottom sheet.
			attributes.y = ((BaseQuActivity) context).getWindowManager().getDefaultDisplay().getHeight();
			attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
			attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
			// Applies the changed attributes to the window that is already attached.
			dialog.onWindowAttributesChanged(attributes);
			dialog.setCanceledOnTouchOutside(true);
		}
		// A second long press while the menu is open does not show it again.
		if (!dialog.isShowing()) {
			dialog.show();
		}
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.adapter_my_leave_word;
	}

	@Override
	public View bindView(int index, View view, LeaveWordLinkBean item) {
		fundNameText = (TextView) view.findViewById(R.id.tv_fund_name);
		dateText = (TextView) view.findViewById(R.id.tv_date);
		wordText = (TextView) view.findViewById(R.id.tv_word);
		fundNameText.setText(item.fund_name);

		dateText.setText(DateUtils.toDateTimeString(item.pubtime));
		wordText.setText(item.text);
		return view;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		showMenu();
		// This is stored after the menu opens, but both steps run on the UI thread before any
		// button tap can be handled, so delete sees the new position.
		longClickPosition = position;
		// Returning false leaves the long press unconsumed for the list's own handling.
		return false;
	}
}
