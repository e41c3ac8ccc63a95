/*
 * Hosts a WeChat share sheet and receives the WeChat SDK's share results. onCreate reads title,
 * content and url from the intent extras, creates the API handle, and passes the intent to it, so
 * a returning response reaches onResp. Package-private fields are read by ShareClickListener when
 * a button is tapped. onResp maps the result code to a message and a finishing callback, then
 * showResultDialog shows a small centred-bottom dialog and schedules DismissRunnable on a
 * single-thread scheduler, which dismisses it after 700 ms and runs the callback. onDestroy shuts
 * that scheduler down.
 */
package com.dalberix.simu.wxapi;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalberix.util.DensityUtil;
import com.dalberix.util.LogUtils;
import com.dalberix.simu.R;
import com.dalberix.simu.runtime.DelayedMessenger;
import com.dalberix.simu.data.RefreshListener;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 分享微信回调主类
 *
 */
public class WXEntryActivity extends Activity implements View.OnClickListener, IWXAPIEventHandler{
	/**
	 * Created in onCreate, so share clicks and onNewIntent rely on onCreate having run first.
	 */
	IWXAPI api;
	String title;
	String content;
	String url;
    /**
     * Created lazily and reused by every result dialog; DismissRunnable reads it to dismiss it.
     */
    AlertDialog progressDialog;
    private View.OnClickListener shareClickListener = new ShareClickListener(this);
    private LinearLayout dialogLayout;
    private TextView messageView = null;
    /**
     * Its single worker thread runs each DismissRunnable, not the main thread.
     */
    private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    
    /**
     * Dismissing only when showing means a dialog already closed or never created is left alone.
     */
    protected void dismissDialog(Dialog dialog) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

    public void showResultDialog(boolean isTouchOutSide, String message, RefreshListener callback) {
		// Once the activity is finishing nothing is shown and no dismiss is scheduled, so the
		// callback never runs.
		if (!isFinishing()) {
			// The cancelable flag and layout are set only on first creation; later calls'
			// isTouchOutSide has no effect.
			if (progressDialog == null) {
				progressDialog = new AlertDialog.Builder(this, R.style.dialog_progress_transparent).create();
				progressDialog.setCancelable(isTouchOutSide);
				progressDialog.setCanceledOnTouchOutside(false);
                LayoutInflater inflater = getLayoutInflater();
                dialogLayout = (LinearLayout)inflater.inflate(R.layout.layout_submit_succ, null);
			}
            // A null message keeps whatever text the reused layout held before.
            if (message != null) {
                messageView = (TextView)dialogLayout.findViewById(R.id.txt_show_txt);
                messageView.setText(message);
            }
            // If the dialog is already showing, no second dismiss is scheduled and this call's
            // callback is never run.
            if (!progressDialog.isShowing()) {
                progressDialog.show();
                Window dialogWindow = progressDialog.getWindow();
                dialogWindow.setGravity(Gravity.CENTER);
                dialogWindow.setContentView(dialogLayout);
                // Fixed size of 122 by 112 dp, converted to pixels for the current screen density.
                int width = DensityUtil.dip2px(this, 122);
                int height = DensityUtil.dip2px(this, 112);
                WindowManager.LayoutParams p = dialogWindow.getAttributes();
                p.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                // Bottom gravity makes y an offset up from the bottom edge: a 1920 px screen gives
                // 1920 * 2 / 5 = 768 px.
                p.y = DensityUtil.getScreenHeight(this) * 2/5;
                dialogWindow.setLayout(width, height);

                // dismiss the dialog after a short delay, then run the callback
                scheduler.schedule(new DismissRunnable(this, callback), 700, TimeUnit.MILLISECONDS);
            }
		}
	}

    /**
     * Forwards each plain button id to DelayedMessenger as its _wx counterpart. Any other id is
     * ignored.
     */
    @Override
	public void onClick(View view) {

		int id = view.getId();
		switch (id) {
			case R.id.btn_cancel:
                DelayedMessenger.getInstance().scheduleCallback(R.id.btn_cancel_wx);
				break;

			case R.id.btn_top:
                DelayedMessenger.getInstance().scheduleCallback(R.id.btn_top_wx);
				break;

			case R.id.btn_mid:
                DelayedMessenger.getInstance().scheduleCallback(R.id.btn_mid_wx);
				break;

			case R.id.btn_bottom:
                DelayedMessenger.getInstance().scheduleCallback(R.id.btn_bottom_wx);
				break;

			default:
				break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.entry);
		// Any of these extras may be absent, leaving the field null for the share builders.
		title = getIntent().getStringExtra("INTENT_TITLE");
		content = getIntent().getStringExtra("INTENT_CONTENT");
		url = getIntent().getStringExtra("INTENT_URL");
		
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // Must follow the field setup, because handleIntent may call onResp right away, and the
        // dialog path needs this activity ready.
        api.handleIntent(getIntent(), this);

        Button btn_top, btn_mid, btn_bottom, cancel;

        // All four share buttons go to the shared ShareClickListener, which branches on view id.
        btn_top = (Button)findViewById(R.id.btn_top_wx);
        btn_top.setOnClickListener(shareClickListener);

        btn_mid = (Button)findViewById(R.id.btn_mid_wx);
        btn_mid.setOnClickListener(shareClickListener);

        btn_bottom = (Button)findViewById(R.id.btn_bottom_wx);
        btn_bottom.setOnClickListener(shareClickListener);

        cancel = (Button)findViewById(R.id.btn_cancel_wx);
        cancel.setOnClickListener(shareClickListener);


	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
        // setIntent makes later getIntent calls see this intent, and handleIntent delivers the new
        // SDK response when the activity is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Ends the dismiss thread, dropping a dismiss still waiting.
		scheduler.shutdownNow();
	}

	@Override
	public void onReq(BaseReq req) {
        switch (req.getType()) {
            default:
                break;
        }
    	

	}
	
	@Override
	public void onResp(BaseResp resp) {
        // Each branch shows its message with showResultDialog, and every callback finishes the
        // activity about 700 ms later; e.g. ERR_OK shows "分享成功" then closes.
        switch (resp.errCode) {
        case BaseResp.ErrCode.ERR_OK:
        	LogUtils.logDebug("share", "success");
        	showResultDialog(false, "分享成功", new ShareSuccessCallback(this));
        	break;
        case BaseResp.ErrCode.ERR_AUTH_DENIED:
        	showResultDialog(false, "分享拒绝", new ShareRejectCallback(this));
            break;
        case BaseResp.ErrCode.ERR_USER_CANCEL:
        	// Only the success and user-cancel cases log; auth-denied and unknown codes show their
        	// dialog without logging.
        	LogUtils.logDebug("share", "failed");
        	showResultDialog(false, "分享失败", new ShareFailCallback(this));
            break;
        default:
        	showResultDialog(false, "未知错误", new ShareUnknownErrorCallback(this));
        	break;
        }
	}

}
