/*
 * Runs the organization login screen: a username field prefilled from preferences, a password
 * field whose masking can be toggled, and a WebView that loads ApiUrls.loginAdUrl. A tap on the
 * login button does not log in directly. It reschedules the DelayedMessenger callback that
 * initData registers under the button's id, and onDestroy drops that registration. login() checks
 * that both fields hold text, then sends SimuApi.login with loginCallback wrapped in a new
 * RequestCallback.
 */
package com.dalberix.simu.ui.activity;

import android.graphics.Color;
import android.os.Handler;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.dalberix.util.LogUtils;
import com.dalberix.util.PrefsUtils;
import com.dalberix.util.StringUtils;
import com.dalberix.simu.R;
import com.dalberix.simu.data.SimuApi;
import com.dalberix.simu.entity.company.ResLogin;
import com.dalberix.simu.runtime.DelayedMessenger;
import com.dalberix.simu.text.ApiUrls;
import com.dalberix.simu.ui.request.DataListener;
import com.dalberix.simu.ui.request.RequestCallback;
import com.dalberix.simu.ui.widget.ClearEditText;
import com.dalberix.simu.ui.widget.TitleBarLayout;

import java.net.URL;
import java.util.HashMap;

public class OrgLoginActivity extends BaseQuActivity 
									implements View.OnClickListener {

	private ClearEditText usernameEdit;
	private EditText passwordEdit;
	private Button loginButton;
	private ImageButton showPassButton;
	private TitleBarLayout titleBar;
	
	/**
	 * Tracks which transformation the password field has. Only togglePasswordVisible changes it,
	 * and it switches the eye icon at the same time, so the flag and the icon change in step.
	 */
	private boolean passwordVisible = false;
	Handler handler = new Handler();
	
	/**
	 * Built once for this activity and reused by every request that login() sends.
	 */
	private DataListener<ResLogin> loginCallback = new OrgLoginResponseListener(this);
	
   /**
    * 解析下url的相关参数 
    */
	final HashMap<String, String> parseQuery(String url) {
		// Keeps only pairs that have a non-empty value, and stores the undecoded text between the
		// first and second '='. A later duplicate key overwrites an earlier one. Example: the
		// query a=1&b=&c=x=y gives {a=1, c=x}, because "b=" splits into one part.
		HashMap<String, String> queryPairs = new HashMap<String, String>();
		try {
			URL urlObj = new URL(url);
			String query = urlObj.getQuery();
			if (null != query && query.length() > 0) {
				String[] pairs = query.split("&");
				for (int i = 0; i < pairs.length; i++) {
					String[] pair = pairs[i].split("=");
					if (null != pair && pair.length > 1) {
						queryPairs.put(pair[0], pair[1]);
					}
				}
			}
		} catch (Exception ex) {

		}
		// A malformed URL throws inside the try and the exception goes no further, so the caller
		// gets an empty map. A URL with no query also gives an empty map.
		return queryPairs;
	}
	
	/**
	 * 切换密码可见性
	 */
	private void togglePasswordVisible() {
		if (passwordVisible) {
			// set invisible
			passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
			showPassButton.setBackgroundResource(R.drawable.ic_eye_com);
			passwordVisible = false;
		} else {
			// HideReturnsTransformationMethod shows the typed characters as they are;
			// PasswordTransformationMethod masks them.
			passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			showPassButton.setBackgroundResource(R.drawable.ic_eye_show);
			passwordVisible = true;
		}
	}
	

	/**
	 * 请求服务器进行登录
	 */
	final void login() {
		String uname = usernameEdit.getText().toString();
		String pass = passwordEdit.getText().toString();
		
		LogUtils.logDebug("uname", uname);
		
		// save user name
		PrefsUtils.putString(this, "org_uname", uname);
		
		// The name was saved before this check, so an empty name also replaces the saved one, and
		// the field comes up empty on the next visit.
		if (StringUtils.isEmpty(uname)) {
			showErrorDialog("登录名不能为空");
			return;
		} else if (StringUtils.isEmpty(pass)){
			showErrorDialog("密码不能为空");
			return;
		} 
		
		// Reached only when both fields hold text. Each attempt wraps the shared loginCallback in
		// a new RequestCallback.
		SimuApi.login(this, uname, pass, 
				new RequestCallback(this, this.loginCallback));
	}
	
	@Override
	protected int getLayoutResId() {
		return R.layout.activity_org_login;
	}

	@Override
	protected void initViews() {
		usernameEdit = (ClearEditText) findViewById(R.id.c_edit_user);
		// Prefills the name that login() saved last, or empty text when none was saved.
		usernameEdit.setText(PrefsUtils.getString(this, "org_uname", ""));
		passwordEdit = (EditText) findViewById(R.id.c_edit_pass);
		loginButton = (Button) findViewById(R.id.btn_login);
		showPassButton = (ImageButton) findViewById(R.id.iv_show_pass);
		
		showPassButton.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		
		titleBar = (TitleBarLayout) findViewById(R.id.title_bar);
		titleBar.setTitleBarListener(new OrgLoginTitleListener(this));
		
		String adUrl = ApiUrls.loginAdUrl;
		final WebView wView = (WebView) findViewById(R.id.webView);
        wView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        wView.getSettings().setJavaScriptEnabled(true);
        wView.setWebChromeClient(new WebChromeClient());
        wView.setWebViewClient(new OrgLoginWebViewClient(this));
        // The transparent background lets the layout behind the WebView show through wherever the
        // page draws nothing.
        wView.setBackgroundColor(Color.TRANSPARENT); // 设置背景色
        wView.loadUrl(adUrl);
	}

	@Override
	protected void initData() {
		// The login work is registered under the button's view id. onClick only asks
		// DelayedMessenger to reschedule it, so taps never call login code here directly.
		DelayedMessenger.getInstance().addCallback(R.id.btn_login, 
				new OrgLoginPostCallback(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_show_pass:
			togglePasswordVisible();
			break;
		case R.id.btn_login:
			DelayedMessenger.getInstance().rescheduleCallback(R.id.btn_login);
			break;

		default:
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes the registration made in initData, so the messenger no longer holds the callback
		// built with this activity once it is destroyed.
		DelayedMessenger.getInstance().removeCallback(R.id.btn_login);
	}
}
