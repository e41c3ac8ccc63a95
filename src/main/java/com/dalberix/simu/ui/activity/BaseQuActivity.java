/*
 * Base for the app's swipe-back activities. onCreate inflates the subclass layout, pushes the
 * activity onto ActivityStack, runs initViews at once and initData 300 ms later. It keeps lazily
 * built dialogs that are reused across calls: loading, submit-success, error, phone-call and
 * update. One single-thread scheduler runs the delayed error dismissal and the submit-success
 * callback. onDestroy closes these dialogs and pops the activity from the stack, and onPause and
 * onResume report to Umeng analytics.
 */
package com.dalberix.simu.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.dalberix.simu.R;
import com.dalberix.simu.data.RefreshListener;
import com.dalberix.simu.config.AppConfig;
import com.dalberix.simu.runtime.ActivityStack;
import com.dalberix.simu.ui.widget.AppleDialogBuilder;
import com.dalberix.simu.ui.widget.AppleStyleDialog;
import com.dalberix.simu.ui.widget.swipeback.SwipeBackActivity;
import com.dalberix.util.DensityUtil;
import com.dalberix.util.LogUtils;

import java.io.File;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public abstract class BaseQuActivity extends SwipeBackActivity {
	protected AlertDialog mainDialog;
	protected AlertDialog loadingDialog;
	protected AlertDialog submitDialog;
	protected AlertDialog errorDialog;
	protected Context context;
	protected int currentPage = 1;
	protected int requestType = 1;
	
	ImageView loadingImage;

	private LinearLayout loadingLayout;
	private LinearLayout submitLayout;
	private View errorView;

	/**
	 * Holds one background thread per activity for delayed tasks: the 5-second error dismissal and
	 * the 700 ms submit callback.
	 */
	private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
	
	/**
	 * The builder is reused by every showCallDialog call. onDestroy dismisses the dialog and
	 * clears both references.
	 */
	private AppleDialogBuilder callDialogBuilder = null;
	private AppleStyleDialog callDialog = null;
	
	private TextView submitTextView = null;
	
	protected abstract int getLayoutResId();

	protected abstract void initViews();

	protected abstract void initData();

	protected void dismissDialog(Dialog dialog) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
	
	protected void dismissMainDialog() {
		if (mainDialog != null && mainDialog.isShowing()) {
			mainDialog.dismiss();
		}
	}

	/**
	 * The dialog is built only on the first call, so the cancel flag given then sticks for later
	 * calls. The content is set after show() so the AlertDialog's own layout, installed on first
	 * show, does not replace errorView. Each call schedules its own 5-second dismiss, so an
	 * earlier timer can close a later showing early.
	 */
	protected void showErrorView(View errorView, boolean cancelableTouchOutside) {
		if (!this.isFinishing()) {
			if (errorDialog == null) {
				errorDialog = new AlertDialog.Builder(this, R.style.error_dialog).create();
				errorDialog.setCancelable(cancelableTouchOutside);
				errorDialog.setCanceledOnTouchOutside(cancelableTouchOutside);
			}

			errorDialog.show();
			Window window = errorDialog.getWindow();
			
			window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
			window.setContentView(errorView);
			window.setWindowAnimations(R.style.animation_error_dialog);
			// The dialog takes five sixths of the screen width, for example 900 px on a 1080 px
			// screen.
			int width = (int) (5 * DensityUtil.getScreenWidth(BaseQuActivity.this) / 6.0f);
			WindowManager.LayoutParams lp = window.getAttributes();
			lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
			// Offsets the dialog up from the bottom by two fifths of the screen height, for
			// example 768 px on a 1920 px screen.
			lp.y = 2 * DensityUtil.getScreenHeight(BaseQuActivity.this) / 5;
			window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);

			// closes the error dialog automatically after five seconds
			scheduler.schedule(new Runnable() {
				@Override
				public void run() {
					if(null!=errorDialog){
					errorDialog.dismiss();
					}
					
				}
			}, 5, TimeUnit.SECONDS);
		}
	}

	/**
	 * Uses defaultString when originString is null or empty.
	 */
	public void setTextOrDefault(TextView txt, String originString,
								 String defaultString) {
		if (originString != null && originString.length() > 0) {
			txt.setText(originString);
		} else {
			txt.setText(defaultString);
		}
	}

	/**
	 * context is set before initViews so subclasses can use it there. initData is posted on the
	 * root view with a 300 ms delay, so it runs on the main thread after onCreate has returned.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		View view = getLayoutInflater().inflate(getLayoutResId(), null);
		setContentView(view);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		ActivityStack.getInstance().push(this);
		context = this;
		initViews();

		checkBuildVersion();
		// 设置数据
		view.postDelayed(new Runnable() {
			@Override
			public void run() {
				initData();
			}
		}, 300);
	}

	protected void installApk(File file) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		startActivity(intent);
	}

	public void setTitleBarVisible(boolean visible) {
		View titleBar = findViewById(R.id.title_bar);
		if (titleBar != null) {
			titleBar.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}

	public void openActivity(Class<?> clz){
		startActivity(new Intent(context, clz));
	}
	
	public void openActivityWithExtras(Class<?> clz, Bundle extras){
		Intent intent = new Intent(context, clz);
		intent.putExtras(extras);
		startActivity(intent);
	}
	
	/**
	 * An empty or null number shows an error instead of dialing. Otherwise a confirmation dialog
	 * opens, and callListener is passed on to the call button's listener.
	 */
	public void callPhone(String phoneNo, RefreshListener callListener){
		if (phoneNo == null || phoneNo.isEmpty()) {
			showErrorDialog("电话号码为空.");
			return;
		}
		showCallDialog(phoneNo, callListener);	
	}
	
	/**
	 * The dialog and layout are built once, so the cancel flag applies from the first call only. A
	 * null message keeps the earlier text. Showing and the 700 ms BaseQuCallbackRunnable happen
	 * only when the dialog is not already up, so repeated calls do not queue extra callbacks.
	 */
	public void showSubmitSuccess(boolean cancelableTouchOutside, String message, RefreshListener callListener) {
		if (!this.isFinishing()) {
			if (submitDialog == null) {
				submitDialog = new AlertDialog.Builder(this, R.style.dialog_progress_transparent).create();
				submitDialog.setCancelable(cancelableTouchOutside);
				submitDialog.setCanceledOnTouchOutside(false);

				submitLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.layout_submit_succ, null);
			}
			
			if(message != null) {
				submitTextView = (TextView)submitLayout.findViewById(R.id.txt_show_txt);
				submitTextView.setText(message);
			}

			if (!submitDialog.isShowing()) {
				submitDialog.show();
				Window window = submitDialog.getWindow();

				window.setGravity(Gravity.CENTER);

				window.setContentView(submitLayout);
				// Sets a fixed 122 × 112 dp size, which comes to 366 × 336 px at density 3.
				int width = DensityUtil.dip2px(BaseQuActivity.this, 122.0f);
				int height = DensityUtil.dip2px(BaseQuActivity.this, 112.0f);
				WindowManager.LayoutParams lp = window.getAttributes();
				lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
				lp.y = 2 * DensityUtil.getScreenHeight(BaseQuActivity.this) / 5;
				window.setLayout(width, height);

				BaseQuCallbackRunnable task = new BaseQuCallbackRunnable(BaseQuActivity.this,callListener);
				scheduler.schedule(task, 700, TimeUnit.MILLISECONDS);
			}
		}
	}
	
	public void showErrorTip(String message) {
		showErrorDialog(message);
	}
	
	/**
	 * The cancel and dismiss listeners are attached only when the dialog is first built. The
	 * spinner animation restarts on every fresh show, and hideLoading clears it.
	 */
	public void showLoading(boolean cancelableTouchOutside) {
		if (!this.isFinishing()) {
			if (loadingDialog == null) {
				loadingDialog = new AlertDialog.Builder(this, R.style.dialog_progress_transparent).create();
				loadingDialog.setCancelable(cancelableTouchOutside);
				loadingDialog.setCanceledOnTouchOutside(false);
				
				loadingDialog.setOnCancelListener(new BaseQuCancelListener(this));
				
				loadingDialog.setOnDismissListener(new BaseQuLoadingDismissListener(this));
				
				loadingLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.layout_loading, null);
				loadingImage = (ImageView) loadingLayout.findViewById(R.id.image_loading);
			}

			if (!loadingDialog.isShowing()) {
				loadingDialog.show();
				Window window = loadingDialog.getWindow();

				window.setGravity(Gravity.CENTER);

				window.setContentView(loadingLayout);
				// The dialog takes one third of the screen width, for example 360 px on a 1080 px
				// screen.
				int width = (int) (1 * DensityUtil.getScreenWidth(BaseQuActivity.this) / 3.0f);
				window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);

				Animation rotatePic = AnimationUtils.loadAnimation(context, R.anim.rotating);
				loadingImage.startAnimation(rotatePic);
			}
		}
	}
	
	/**
	 * Does nothing unless the dialog is showing. The spin animation is stopped before dismissing.
	 */
	public void hideLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			if (loadingImage != null) {
				loadingImage.clearAnimation();
			}
			loadingDialog.dismiss();
		}
	}
	
	public void showToast(String info) {
		Toast.makeText(this, info, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Works like callPhone but with no listener for the call button.
	 */
	public synchronized void dialPhone(String phoneNo) {
		if (phoneNo == null || phoneNo.isEmpty()) {
			showErrorDialog("电话号码为空.");
			return;
		}
		showCallDialog(phoneNo, null);
	}
	
	/**
	 * One error view is inflated and reused. Its text is replaced on each call, and the dialog is
	 * shown as cancelable.
	 */
	public void showErrorDialog(String message){
		if(errorView == null) {
			errorView = getLayoutInflater().inflate(R.layout.dialog_error, null);
		}
		TextView textView = (TextView) errorView.findViewById(R.id.text_error);
		textView.setText(message);
		showErrorView(errorView, true);
	}
	
	protected FragmentTransaction getFragmentTransaction() {
		return getSupportFragmentManager().beginTransaction();
	}

	/**
	 * The main and loading dialogs close before super.onDestroy. The activity then leaves
	 * ActivityStack, and the call dialog is dismissed and its references dropped.
	 */
	@Override
	protected void onDestroy() {
		dismissMainDialog();
		hideLoading();
		
		super.onDestroy();
		ActivityStack.getInstance().remove(this);
		if (callDialog != null && callDialog.isShowing()) {
			callDialog.dismiss();
		}
		callDialogBuilder = null;
		callDialog = null;
	}

	private void checkBuildVersion() {
		if (Build.VERSION.SDK_INT >= 21) {
		}
	}

	/**
	 * When AppConfig.upgrade equals upgradeLevelA, a single-button dialog with no title is shown.
	 * Any other value gives a titled dialog with confirm and cancel buttons.
	 */
	public void checkUpdate() {
		if (AppConfig.upgrade == AppConfig.upgradeLevelA) {
			AppleDialogBuilder builder = new AppleDialogBuilder(this);
			builder.setMessage(AppConfig.upgradeText);
			builder.setTitleVisible(false);
			builder.setCancelable(true);
			builder.setPositiveButton(R.string.confirm_update,
					new BaseQuUpdateOkListener(this));
			AppleStyleDialog updateDialog = builder.createOneButtonDialog(false);
			updateDialog.show();
		} else {
			// 需要升级 可以取消
			AppleDialogBuilder builder = new AppleDialogBuilder(this);
			builder.setTitle(AppConfig.upgradeTitle);
			builder.setMessage(AppConfig.upgradeText);
			LogUtils.logDebug("upgrade", AppConfig.upgradeText + "," + AppConfig.upgradeTitle);
			builder.setPositiveButton(R.string.confirm_update, new BaseQuDialogConfirmListener(this));
			builder.setNegativeButton(R.string.cancel, new BaseQuDismissListener(this));

			AppleStyleDialog updateDialog = builder.createEditDialog(false);
			updateDialog.show();
		}
	}

	
	/**
	 * The horizontal progress dialog cannot be cancelled, and it is handed to DownloadThread
	 * together with the URL.
	 */
	protected void downloadUpdate(String downloadUrl) {
		ProgressDialog progressDialog = new ProgressDialog(context);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setCancelable(false);
		progressDialog.setMessage("正在下载更新");
		progressDialog.show();
		new DownloadThread(this,downloadUrl, progressDialog).start();
	}

	/**
	 * The message and both buttons are reset on every call. A new dialog is built only when none
	 * exists or the old one is hidden, so a call while one is showing changes the builder but
	 * leaves the visible dialog as it is.
	 */
	private void showCallDialog(String phoneNo, RefreshListener callListener) {
		if (callDialogBuilder == null) {
			callDialogBuilder = new AppleDialogBuilder(BaseQuActivity.this);
		}
		callDialogBuilder.setMessage("拨打: " + phoneNo);
		callDialogBuilder.setTitleVisible(false);
		callDialogBuilder.setPositiveButton(R.string.call_phone, phoneNo, new CallPhoneClickListener(this, phoneNo, callListener));
		callDialogBuilder.setNegativeButton(R.string.cancel, new DialogDismissListener(this));

		if (callDialog == null || callDialog.isShowing() == false) {
			callDialog = callDialogBuilder.createEditDialog(false);
			// The message view is styled after createEditDialog, which supplies the view used by
			// this dialog.
			callDialogBuilder.getMessageView().setGravity(Gravity.CENTER);
			callDialogBuilder.getMessageView().setTextSize(14);
			callDialog.show();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// This is paired with MobclickAgent.onResume in onResume so Umeng can time each visit to
		// the page.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
