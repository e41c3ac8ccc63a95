// Stand-in for the old WeChat SDK com.tencent.mm.sdk.openapi.WXAPIFactory (not served by Maven Central).
// Plain: nothing is sent anywhere. Sent requests are kept in the public list below (for tests to read).
// handleIntent turns an intent holding the int extra "wx_resp_errcode" into a SendMessageToWX.Resp with that
// errCode for handler.onResp, as WeChat's answer to a share; an intent without it is not WeChat's and is left alone.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

import java.util.ArrayList;
import java.util.List;

public class WXAPIFactory {
	public static final List<BaseReq> SENT_REQUESTS = new ArrayList<BaseReq>();

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new IWXAPI() {
			@Override
			public boolean registerApp(String id) {
				// The SDK returns false without WeChat installed; here always true.
				return true;
			}

			@Override
			public boolean sendReq(BaseReq req) {
				SENT_REQUESTS.add(req);
				// Always true; the SDK can return false when sending fails.
				return true;
			}

			@Override
			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				if (intent == null || !intent.hasExtra("wx_resp_errcode"))
					return false;
				SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
				resp.errCode = intent.getIntExtra("wx_resp_errcode", 0);
				handler.onResp(resp);
				return true;
			}
		};
	}

	private WXAPIFactory() {
	}
}
