/*
 * Handles two kinds of launch. A TYPE of my_fund_list or my_news_list forwards to MainActivity
 * with REQUEST_TAB 2 or 1 and any TAB and sub_type extras. Any other launch shows the url extra in
 * a JavaScript-enabled WebView, with the title bar hidden when no title is given. Back and the
 * title bar both finish this page and open MainActivity.
 */
package com.dalberix.simu.ui.activity;

import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalberix.simu.R;
import com.dalberix.simu.ui.request.ItemListener;
import com.dalberix.simu.ui.widget.TitleBarLayout;

public class EntryActivity extends BaseQuActivity {

	private ItemListener titleBarListener = new ItemListener() {
		public void onItemClick(int position, View v) {
			onBackPressed();
		}

		public void onItemLongClick(int position, View v) {
		}

		public void onLeftBtnClick(View v) {
		}

		public void onTitleBgClick(View v) {
		}

		public void onTitleClick(View v) {
		}
	};

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_entry;
	}

	@Override
	protected void initViews() {
		TitleBarLayout titleBar = (TitleBarLayout) this.findViewById(R.id.entry_title_bar);
		titleBar.setTitleBarListener(titleBarListener);
		// Any exception, such as one from absent extras, is caught and ignored, and the page stays
		// as it was inflated.
		try {
			String type = this.getIntent().getExtras().getString("TYPE");
			if (type != null && (type.equals("my_fund_list") || type.equals("my_news_list"))) {
				String subType = this.getIntent().getStringExtra("SUB_TYPE");
				String tab = this.getIntent().getStringExtra("TAB");
				Intent intent = new Intent(this.context, MainActivity.class);
				// CLEAR_TOP brings an existing MainActivity to the front and finishes the
				// activities above it.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				if(type.equals("my_fund_list")){
					intent.putExtra("REQUEST_TAB", 2);	
				}else{
					intent.putExtra("REQUEST_TAB", 1);
				}			
				if(tab != null){
					intent.putExtra("TAB", tab);	
				}
				
				if(subType != null){
					intent.putExtra("sub_type", subType);	
				}
				
				this.startActivity(intent);
			} else {
				String title = this.getIntent().getExtras().getString("title");			
				String url = this.getIntent().getExtras().getString("url");
				if (title == null || title.equals("")) {
					titleBar.setVisibility(View.GONE);
				} else {
					titleBar.setVisibility(View.VISIBLE);				
					titleBar.getmCenterTextView().setText(title);
				}

				WebView webView = (WebView) findViewById(R.id.entry_webview);
				webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
				webView.getSettings().setJavaScriptEnabled(true);
				webView.setWebChromeClient(new WebChromeClient() {
					public void onProgressChanged(WebView view, int progress) {
					}
				});
				webView.setWebViewClient(new WebViewClient() {
					// Links load inside this WebView instead of being handed to another app.
					public boolean shouldOverrideUrlLoading(WebView view, String url) {
						view.loadUrl(url);
						return true;
					}
				});
				webView.loadUrl(url);
			}
		} catch (Exception e) {
		}
	}
	
	@Override
	public void onBackPressed() {
		// Finishes before opening MainActivity, so this page does not stay on the back stack.
		this.finish();
		openActivity(MainActivity.class);
	}

	@Override
	protected void initData() {
	}

}
