/*
 * Shows one filing document in a WebView. The filing_id extra, which falls back to "1" when
 * absent, is appended as a query parameter to filingDetailUrl and loaded with JavaScript on, and
 * links stay inside the view. The title bar only closes the page.
 */
package com.dalberix.simu.ui.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalberix.simu.R;
import com.dalberix.simu.text.ApiUrls;
import com.dalberix.simu.ui.request.ItemListener;
import com.dalberix.simu.ui.widget.TitleBarLayout;

public class FilingDetailActivity extends BaseQuActivity{
	private TitleBarLayout titleBar;
	private String filingId = null;	
	
	ItemListener titleBarListener = new ItemListener() {
		public void onItemClick(int position, View v) {
			FilingDetailActivity.this.finish();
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
		return R.layout.activity_filing_detail;
	}

	@Override
	protected void initViews() {
		titleBar = (TitleBarLayout)findViewById(R.id.title_bar);
		titleBar.setTitleBarListener(titleBarListener);
		// getExtras() must be non-null here; only the key itself may be missing.
		filingId = this.getIntent().getExtras().getString("filing_id", "1");
		String url = ApiUrls.filingDetailUrl + "?filing_id=" + filingId;
		WebView webView = (WebView) findViewById(R.id.filing_webview);
		webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebChromeClient(new WebChromeClient() {
			public void onProgressChanged(WebView view, int progress) {
			}
		});
		// Color 0 is fully transparent, so the layout background shows behind the page.
		webView.setBackgroundColor(0);
		webView.setWebViewClient(new WebViewClient() {
			// Links load in the same WebView rather than leaving the page.
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
		webView.loadUrl(url);
		
	}

	@Override
	protected void initData() {			
	}

}
