/*
 * Runs the About screen, which shows the app version and a customer-service row. initViews fills
 * the version label, wires the row and title bar, and registers a callback with the shared
 * DelayedMessenger under the row's view id. A click on the row does not act directly; it asks the
 * messenger to reschedule that registered callback. onDestroy removes the callback under the same
 * id, and showCustomerServiceDialog builds the one-button contact dialog.
 */
package com.dalberix.simu.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalberix.simu.R;
import com.dalberix.simu.SimuApplication;
import com.dalberix.simu.config.AppConfig;
import com.dalberix.simu.runtime.DelayedMessenger;
import com.dalberix.simu.ui.widget.AppleDialogBuilder;
import com.dalberix.simu.ui.widget.AppleStyleDialog;
import com.dalberix.simu.ui.widget.TitleBarLayout;

public class AboutActivity extends BaseQuActivity implements View.OnClickListener {
	private TextView versionText;
	TitleBarLayout titleBar;
	RelativeLayout callKfLayout;

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_about;
	}

	@Override
	protected void initViews() {
		versionText = (TextView) findViewById(R.id.txt_for_version);
		String version = SimuApplication.getInstance().getVersionName();
		// The label reads "For Android v" followed by whatever getVersionName returns, for example
		// "For Android v2.1".
		versionText.setText("For Android v" + version);

		callKfLayout = (RelativeLayout) findViewById(R.id.rl_call_kf);
		callKfLayout.setOnClickListener(this);

		titleBar = (TitleBarLayout) findViewById(R.id.title_bar);
		titleBar.setTitleBarListener(new AboutFinishListener(this));
		
		// R.id.rl_call_kf is the key for this registration, and onClick and onDestroy use the same
		// key, so all three must change together.
		DelayedMessenger.getInstance().addCallback(R.id.rl_call_kf, new AboutCustomerServiceCallback(this));
	}

	@Override
	protected void initData() {

	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_call_kf:
			DelayedMessenger.getInstance().rescheduleCallback(R.id.rl_call_kf);
			break;
		}

	}
	
	@Override  
	protected void onDestroy() {  
		super.onDestroy();  
		DelayedMessenger.getInstance().removeCallback(R.id.rl_call_kf);
	}  
	
	/**
	 * Package-visible and final so helper classes holding this activity can open the dialog. The
	 * message comes from AppConfig.upgradeText, with the service layout added as a custom view.
	 */
	final void showCustomerServiceDialog() {
		View cusServicelayout = View.inflate(this, R.layout.layout_about_cus_service, null);
		AppleDialogBuilder builder = new AppleDialogBuilder(this);
		builder.setMessage(AppConfig.upgradeText);
		builder.setTitleVisible(true);
		builder.setTitle("客服信息");
		builder.setCustomView(cusServicelayout, false);
		builder.setPositiveButton(R.string.call_phone,
				new AboutDialogClickListener(this));
		AppleStyleDialog updateDialog = builder.createOneButtonDialog(false);
		updateDialog.show();
	}

}
