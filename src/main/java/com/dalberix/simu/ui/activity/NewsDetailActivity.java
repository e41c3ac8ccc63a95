/*
 * Shows one news article in a WebView loaded from the news detail URL with the news_id extra, and
 * offers a share dialog at the bottom of the screen. The dialog's four buttons route through
 * onClick to DelayedMessenger.scheduleCallback, keyed by the same ids whose share and dismiss
 * callbacks initData registers. The activity is also the WeChat SDK event handler, and onResp
 * turns each response code into a message. parseQuery splits a URL's query string into a map.
 */
package com.dalberix.simu.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.dalberix.util.LogUtils;
import com.dalberix.simu.R;
import com.dalberix.simu.SimuApplication;
import com.dalberix.simu.runtime.DelayedMessenger;
import com.dalberix.simu.text.ApiUrls;
import com.dalberix.simu.ui.request.ItemListener;
import com.dalberix.simu.ui.widget.TitleBarLayout;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.net.URL;
import java.util.HashMap;

public class NewsDetailActivity extends BaseQuActivity implements View.OnClickListener, IWXAPIEventHandler {
	IWXAPI wxApi;
	private TitleBarLayout titleBar;
	// 新闻标题
    String newsTitle = "";
    /**
     * Built in initViews as the title inside 【】 brackets, followed by the content extra.
     */
    String shareText = "";
    private String newsId = null;
    private String pendingExtra = null;
    
    String newsUrl = "";
    
	/**
	 * Splits the raw query on & and then each pair on =, with no percent-decoding. For example,
	 * ?a=1&b&c=&d=2=3 gives {a=1, d=2}: b and c= yield fewer than two parts and are skipped, and d
	 * keeps only the part before its second =. Later duplicate keys overwrite earlier ones. A
	 * malformed URL fails in the URL constructor before any put, so the empty map is returned.
	 */
	final HashMap<String, String> parseQuery(String url) {
		HashMap<String, String> params = new HashMap<String, String>();
		try
		{
			URL urlInfo = new URL(url);
			String query = urlInfo.getQuery();
			if(query != null && query.length()>0)
			{
				// 有参数
				String[] fields = query.split("&");
				for(String item : fields)
				{
					String[] kvPair = item.split("=");
					if(kvPair != null && kvPair.length>1)
						params.put(kvPair[0], kvPair[1]);
				}
			}
		}
		catch (Exception e)
		{
			
		}
		return params;
	}

    ItemListener titleBarListener = new NewsDetailTitleListener(this);

    
	/**
	 * Builds the dialog on the first call and reuses it afterwards; clicks on each of its buttons
	 * come back to this activity's onClick.
	 */
	final void showShareDialog() {
		if(shareDialog == null) {
			View view = getLayoutInflater().inflate(R.layout.dialog_share_other, null);
	        ((Button) view.findViewById(R.id.btn_top)).setOnClickListener(this);
	        ((Button) view.findViewById(R.id.btn_mid)).setOnClickListener(this);
	        ((Button) view.findViewById(R.id.btn_bottom)).setOnClickListener(this);
	        ((Button) view.findViewById(R.id.btn_cancel)).setOnClickListener(this);
	
			//分享对话框
			shareDialog = new Dialog(NewsDetailActivity.this, R.style.transparentFrameWindowStyle);
			//加载布局
			shareDialog.setContentView(view,
			    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
			    		ViewGroup.LayoutParams.WRAP_CONTENT));
			//设置Window属性
			Window window = shareDialog.getWindow();
			window.setWindowAnimations(R.style.up_down_menu_animstyle);
			WindowManager.LayoutParams lp = window.getAttributes();
			lp.x = 0; //新位置X坐标
			// y is set to the display height with x at 0, full width and wrapped height, pushing
			// the dialog to the bottom edge.
			lp.y = getWindowManager().getDefaultDisplay().getHeight(); //新位置Y坐标
			lp.width = WindowManager.LayoutParams.MATCH_PARENT; //宽度
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT; 
			shareDialog.onWindowAttributesChanged(lp);
			shareDialog.setCanceledOnTouchOutside(true);
		}

	    shareDialog.show();
	}
    
	Dialog shareDialog = null;

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_news_detail;
	}

	@Override
	protected void initViews() {
		Intent intent = getIntent();
		if (intent != null) {
			newsId = intent.getStringExtra("news_id");
			newsTitle = intent.getStringExtra("RELATED_TITLE");
			shareText = "【" + intent.getStringExtra("RELATED_TITLE") + "】" + intent.getStringExtra("RELATED_CONTENT");
			// With an intent present but no news id, setup stops here, so the WeChat API, the
			// title bar listener and the WebView are all left unset.
			if(newsId == null || newsId.length() == 0)
			{
				// 没有新闻ID，无法加载数据
				return;
			}
		}
		
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
		wxApi.registerApp("YOUR_WECHAT_APP_ID");  
		
		SimuApplication.getInstance().getTracker().trackNewsDetail();

		titleBar = (TitleBarLayout) findViewById(R.id.title_bar);
		titleBar.setTitleBarListener(titleBarListener);

		// 初始化新闻webview
        newsUrl = ApiUrls.newsDetailUrl + "?news_id=" + newsId;
        
        WebView newsDetailContent = (WebView) findViewById(R.id.news_webview);
        newsDetailContent.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        newsDetailContent.getSettings().setJavaScriptEnabled(true);
        newsDetailContent.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
        newsDetailContent.setWebChromeClient(new NewsDetailChromeClient(this));
        // 添加背景透明
        newsDetailContent.setBackgroundColor(Color.TRANSPARENT);
        
        // 添加view回调
        newsDetailContent.setWebViewClient(new NewsDetailUrlClient(this));        
        newsDetailContent.loadUrl(newsUrl);
	}

	@Override
	protected void initData() {
		DelayedMessenger.getInstance().addCallback(R.id.btn_top, new NewsDetailWeChatShareListener(this));
		DelayedMessenger.getInstance().addCallback(R.id.btn_mid, new NewsDetailMomentsShareListener(this));
		DelayedMessenger.getInstance().addCallback(R.id.btn_bottom, new NewsDetailSmsShareListener(this));
		DelayedMessenger.getInstance().addCallback(R.id.btn_cancel, new NewsDetailDismissListener(this)); // 取消分享
	}
    
	@Override
	public void onClick(View view) {
	    // Each button id is scheduled under the same key that initData registered, so the matching
	    // share or dismiss listener runs; any other id is ignored.
	    switch (view.getId()) {
	    case R.id.btn_cancel:
	    	DelayedMessenger.getInstance().scheduleCallback(R.id.btn_cancel);
	        break;
	    case R.id.btn_top:
	    	DelayedMessenger.getInstance().scheduleCallback(R.id.btn_top);
	        break;
	    case R.id.btn_mid:
	    	DelayedMessenger.getInstance().scheduleCallback(R.id.btn_mid);
	        break;
	    case R.id.btn_bottom:
	    	DelayedMessenger.getInstance().scheduleCallback(R.id.btn_bottom);
	        break;
	    default:
	        break;
	    }
	}

	@Override
	public void onReq(BaseReq req) {}

	@Override
	public void onResp(BaseResp resp) {
		// A user cancel shows "分享失败". Any code other than success, cancel or denied shows "未知错误".
		switch (resp.errCode) {
			case BaseResp.ErrCode.ERR_OK:
				LogUtils.logDebug("share", "success");
				showSubmitSuccess(false, "分享成功", new NewsDetailNoopCallback(this));
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				LogUtils.logDebug("share", "failed");
				showSubmitSuccess(false, "分享失败", new NewsDetailNoopCallback(this));
				break;
			case BaseResp.ErrCode.ERR_AUTH_DENIED:
				showSubmitSuccess(false, "分享拒绝", new NewsDetailNoopCallback(this));
				break;
			default:
				showSubmitSuccess(false, "未知错误", new NewsDetailNoopCallback(this));
				break;
		}
	}
	
}
