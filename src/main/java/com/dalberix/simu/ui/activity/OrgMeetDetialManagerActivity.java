/*
 * Shows one meeting to its organizer: a header with title, dates, status, place and text, and
 * below it a pull-to-refresh participant list fetched 20 per page. The meeting id comes from the
 * launching intent. fetchMeetDetail sends the list request for the current page, and on page 1 it
 * also reloads the header. The header reply arrives in onData because this activity is the
 * listener of infoCallback, while list replies go to a separate listener. updateList uses the page
 * field to choose between replacing and appending rows. Edit, close and cancel taps go through
 * DelayedMessenger callbacks that initData registers and onDestroy removes.
 */
package com.dalberix.simu.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dalberix.a.a.model.DataResult;
import com.dalberix.simu.R;
import com.dalberix.simu.data.SimuApi;
import com.dalberix.simu.entity.my.MeetInfoBean;
import com.dalberix.simu.runtime.DelayedMessenger;
import com.dalberix.simu.ui.meeting.MeetParticipantAdapter;
import com.dalberix.simu.ui.request.DataListener;
import com.dalberix.simu.ui.request.RequestCallback;
import com.dalberix.simu.ui.widget.TitleBarLayout;
import com.dalberix.simu.ui.widget.pullableView.PullToRefreshLayout;
import com.dalberix.simu.ui.widget.pullableView.PullableListView;

import java.util.List;

public class OrgMeetDetialManagerActivity extends 
							BaseQuActivity implements View.OnClickListener, DataListener<MeetInfoBean> {
	
	PullToRefreshLayout refreshLayout;
	private PullableListView listView;
	private MeetParticipantAdapter adapter;
	
	private TitleBarLayout titleBar;
	private Button editButton;
	private Button closeButton;
	private Button cancelButton;
	private TextView titleText;
	private TextView contentText;
	private TextView addressText;
	private TextView dateText;
	
	/**
	 * Defaults to 0 when the intent carries no INTENT_MEET_ID, and requests are still sent with
	 * that value.
	 */
	int meetId = 0;
	// The meeting as last loaded; the edit button hands it to the form.
	MeetInfoBean meet;
	/**
	 * Sends participant pages to their own listener, keeping them apart from the header reply that
	 * onData handles.
	 */
	private RequestCallback detailCallback = 
			new RequestCallback(this, new OrgMeetDetialResponseListener(this));
	/**
	 * This activity is its own listener here, so the meeting-info reply lands in onData.
	 */
	private RequestCallback infoCallback = new RequestCallback(this, this);
	/**
	 * Shared by fetchMeetDetail and updateList. It picks the page to request, and when the reply
	 * arrives it decides whether the items replace or extend the list.
	 */
	int page = 1;
	
	
	void updateList(List<String> items) {
		// The first reply creates the adapter with its items, whatever page is set; later replies
		// reuse that adapter.
		if (null == adapter) {
			adapter = new MeetParticipantAdapter(this, items);
			listView.setAdapter(adapter);
		} else {
			// Page 1 replaces what is shown, and any other page is added at the end. Example: a
			// first page of 20 rows followed by a page-2 reply of 20 rows leaves 40 rows.
			if (page == 1) {
				adapter.getItems().clear();
				adapter.setItems(items);
				adapter.notifyDataSetChanged();
			} else {
				adapter.getItems().addAll(items);
				adapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Pages hold 20 items. Set page before calling, because the request reads the field. Page 1
	 * also reloads the meeting shown in the header.
	 */
	final void fetchMeetDetail() {
		SimuApi.getMeetDetail(this, meetId, page,
				20,
				detailCallback);
		if (page == 1)
			SimuApi.getMeetInfo(this, meetId, infoCallback);
	}

	/**
	 * Shows the meeting in the header, its state after its time.
	 */
	@Override
	public void onData(int requestId, DataResult<MeetInfoBean> result) {
		meet = result.getData();
		titleText.setText(meet.title);
		// Builds one line such as "<start> 至 <end> <status>", with a space before the status text.
		dateText.setText(meet.start_time + " 至 " + meet.end_time + " " + meet.status_text);
		addressText.setText(meet.city + " " + meet.address);
		contentText.setText(meet.content);
	}
	
	@Override
	protected int getLayoutResId() {
		return R.layout.activity_org_meet_detail_manager;
	}

	@Override
	protected void initViews() {
		Intent intent = getIntent();
		// Read before the first fetch below, which sends it.
		this.meetId = intent.getIntExtra("INTENT_MEET_ID", 0);
		
		titleBar = (TitleBarLayout) findViewById(R.id.title_bar);
		titleBar.setTitleBarListener(new OrgMeetDetialTitleListener(this));
		
		editButton = (Button) findViewById(R.id.btn_edit);
		editButton.setOnClickListener(this);
		closeButton = (Button) findViewById(R.id.btn_close);
		closeButton.setOnClickListener(this);
		cancelButton = (Button) findViewById(R.id.btn_cancel);
		cancelButton.setOnClickListener(this);
		
		titleText = (TextView) findViewById(R.id.txt_meet_title);
		dateText = (TextView) findViewById(R.id.txt_meet_date);
		addressText = (TextView) findViewById(R.id.txt_address);
		contentText = (TextView) findViewById(R.id.txt_meet_content);
		
		listView = (PullableListView) findViewById(R.id.list_pull);
		refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_layout);
		
		refreshLayout.setOnRefreshListener(
				new OrgMeetDetialRefreshListener(this));
		// Runs while page is still 1, so starting the screen requests both the participant list
		// and the header.
		fetchMeetDetail();
	}

	@Override
	protected void initData() {
		// Each button's work is registered under its view id. onClick only schedules it, and
		// onDestroy removes all three registrations.
		DelayedMessenger.getInstance().addCallback(R.id.btn_edit, 
				new OrgMeetDetialEditCallback(this));
		DelayedMessenger.getInstance().addCallback(R.id.btn_close, 
				new OrgMeetDetialCloseCallback(this));
		DelayedMessenger.getInstance().addCallback(R.id.btn_cancel, 
				new OrgMeetDetialCancelCallback(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_edit:
			DelayedMessenger.getInstance().scheduleCallback(R.id.btn_edit);
			break;
		case R.id.btn_close:
			DelayedMessenger.getInstance().scheduleCallback(R.id.btn_close);
			break;
		case R.id.btn_cancel:
			DelayedMessenger.getInstance().scheduleCallback(R.id.btn_cancel);
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		// Back from the edit form, the header shows the changed meeting.
		SimuApi.getMeetInfo(this, meetId, infoCallback);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		DelayedMessenger.getInstance().removeCallback(R.id.btn_edit);
		DelayedMessenger.getInstance().removeCallback(R.id.btn_close);
		DelayedMessenger.getInstance().removeCallback(R.id.btn_cancel);
	}
}
