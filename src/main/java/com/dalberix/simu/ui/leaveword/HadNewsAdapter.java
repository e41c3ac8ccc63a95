/*
 * Binds message rows that each carry an inline reply box and a send button. Draft text is read
 * from each item's temp field at bind time. ReplyHandler receives a row index as Message.what,
 * records it in selectedIndex and calls sendReply, which posts the draft through SimuApi;
 * requestCallback wraps LeaveWordReplyCallback. clearTemps wipes every draft at once.
 */
package com.dalberix.simu.ui.leaveword;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dalberix.util.DateUtils;
import com.dalberix.util.StringUtils;
import com.dalberix.simu.R;
import com.dalberix.simu.SimuApplication;
import com.dalberix.simu.data.SimuApi;
import com.dalberix.simu.entity.my.LeaveWordLinkBean;
import com.dalberix.simu.ui.activity.BaseQuActivity;
import com.dalberix.simu.ui.activity.LeaveWordListActivity;
import com.dalberix.simu.ui.adapter.BaseListAdapter;
import com.dalberix.simu.ui.adapter.ViewFinder;
import com.dalberix.simu.ui.request.RequestCallback;

import java.util.Iterator;
import java.util.List;

public class HadNewsAdapter extends BaseListAdapter<LeaveWordLinkBean> {
	LeaveWordListActivity activity;

	public HadNewsAdapter(Context context, List<LeaveWordLinkBean> items) {
		super(context, items);
		// The context must be a LeaveWordListActivity, or this cast throws ClassCastException
		// while the adapter is built.
		activity = (LeaveWordListActivity) context;
	}

	/**
	 * Turns a row index sent in Message.what into a reply for that row; see ReplyHandler.
	 */
	Handler replyHandler = new ReplyHandler(this);

	Handler handler = new Handler();

	/**
	 * Field initializers run after super(context, items) returns, so the inherited context is
	 * available for this cast. It must be a BaseQuActivity.
	 */
	private RequestCallback requestCallback = new RequestCallback<>((BaseQuActivity) context,
			new LeaveWordReplyCallback(this));
	EditText editText;

	void sendReply(LeaveWordLinkBean item) {
		String reply = item.temp;
		// A draft that StringUtils.isEmpty reports as empty sends nothing and gives no feedback.
		if (!StringUtils.isEmpty(reply)) {
			int replyId = item.id;
			boolean loggedIn = SimuApplication.getInstance().isLoggedIn();
			// The row's own id is sent as the id being replied to, together with the current
			// organisation's logged-in flag.
			SimuApi.postReply((BaseQuActivity) context, item.fund_id, reply, loggedIn, replyId, requestCallback);
		}
	}

	/**
	 * Stays -1 until ReplyHandler stores the first index it is sent.
	 */
	int selectedIndex = -1;

	final void clearTemps() {
		Iterator<LeaveWordLinkBean> iterator = getItems().iterator();
		while (iterator.hasNext()) {
			// Because bindView copies temp into each box, clearing it here empties every row's box
			// on its next bind.
			iterator.next().temp = "";
		}
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.adapter_org_had_news;
	}

	@Override
	public View bindView(int index, View view, LeaveWordLinkBean item) {
		TextView tv_fund_name = (TextView) ViewFinder.findCachedView(view, R.id.tv_fundname);
		tv_fund_name.setText(item.fund_name);

		TextView tv_date = (TextView) ViewFinder.findCachedView(view, R.id.tv_date);
		tv_date.setText(DateUtils.toDateTimeString(item.pubtime));

		TextView tv_word = (TextView) ViewFinder.findCachedView(view, R.id.tv_word);
		tv_word.setText(item.text);

		EditText edit_text = (EditText) ViewFinder.findCachedView(view, R.id.edit_word_item);
		// On a recycled row the watcher is already attached, so this programmatic setText also
		// fires it.
		edit_text.setText(item.temp);
		// A recycled row's input box keeps the one watcher it already has.
		if (edit_text.getTag() == null) {
			// The tag only marks that a watcher was added. Its Boolean value is never read.
			edit_text.setTag(Boolean.TRUE);
			edit_text.addTextChangedListener(new MaxLengthTextWatcher(this, edit_text));
		}
		Button ibtn_send_word = (Button) ViewFinder.findCachedView(view, R.id.ibtn_send_word);
		// A new listener is set on every bind, so a recycled button always carries this row's
		// item, box and index rather than an earlier row's.
		ibtn_send_word.setOnClickListener(new ReplySubmitListener(this, item, edit_text, index));

		TextView tv_cus_name = (TextView) ViewFinder.findCachedView(view, R.id.tv_cus_name);
		tv_cus_name.setText(item.device_name);

		return view;
	}

}
