/*
 * Lists the organization's meetings ten per page in a pull-to-refresh list, with a button to
 * publish a new one. loadMeetings sends the request for the current page with meetCallback, whose
 * listener is built with this activity. updateList replaces the rows on page 1 and appends rows
 * for any later page. A tap on the new-meeting button is not handled here directly; it schedules
 * the DelayedMessenger callback that initData registers under the button's id.
 */
package com.dalberix.simu.ui.activity;

import android.view.View;

import com.dalberix.simu.R;
import com.dalberix.simu.data.SimuApi;
import com.dalberix.simu.entity.my.MeetInfoBean;
import com.dalberix.simu.runtime.DelayedMessenger;
import com.dalberix.simu.ui.meeting.OrgMeetingAdapter;
import com.dalberix.simu.ui.request.RequestCallback;
import com.dalberix.simu.ui.widget.ButtonICenter;
import com.dalberix.simu.ui.widget.pullableView.PullToRefreshLayout;
import com.dalberix.simu.ui.widget.pullableView.PullableListView;
import com.dalberix.simu.ui.widget.pullableView.RefreshListener;

import java.util.List;

public class OrgMeetesActivity extends BaseQuActivity 
						implements View.OnClickListener {

	PullToRefreshLayout refreshLayout;
	private PullableListView listView;
	private OrgMeetingAdapter adapter;
	private ButtonICenter newMeetButton;
	
	RequestCallback meetCallback = new RequestCallback(this, 
	    		new OrgMeetesResponseListener(this));
	/**
	 * Read by loadMeetings to build the request and by updateList to choose between replace and
	 * append, so set it before loading.
	 */
	int page = 1;
	
	RefreshListener pullListener = new OrgMeetesRefreshListener(this);
	
	
	void updateList(List<MeetInfoBean> items) {
		// The first reply builds the adapter, which also serves as the row click listener; the
		// page number is not checked on this path.
		if (null == adapter) {
			adapter = new OrgMeetingAdapter(this, items);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(adapter);
		} else {
			// Page 1 clears and replaces the rows, and other pages grow the list. Example: 10 rows
			// plus a page-2 reply of 10 gives 20.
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

	final void loadMeetings() {
		SimuApi.getMeetings(this, page, 
				10,
				meetCallback);
	}	
	
	@Override
	protected int getLayoutResId() {
		return R.layout.activity_org_meetes;
	}

	@Override
	protected void initViews() {
		refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_layout);
		refreshLayout.setOnRefreshListener(pullListener);
		listView = (PullableListView) findViewById(R.id.list_pull);
		
		newMeetButton = (ButtonICenter) findViewById(R.id.btn_new_meet);
		newMeetButton.setOnClickListener(this);
		// The first load runs with page 1.
		loadMeetings();
	}

	@Override
	protected void initData() {
		
		// The publish work is registered under the button's view id, and onClick only schedules
		// it.
		DelayedMessenger.getInstance().addCallback(R.id.btn_new_meet, 
				new OrgMeetesPublishClickListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_new_meet:
			DelayedMessenger.getInstance().scheduleCallback(R.id.btn_new_meet);
			break;
		default:
			break;
		}		
	}
}
