// Stand-in for the old WeChat SDK com.tencent.mm.sdk.modelmsg.SendMessageToWX (not served by Maven Central):
// the request sharing a message to a chat or the timeline, and WeChat's answer to it.
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public final class SendMessageToWX {
	public static class Req extends BaseReq {
		public static final int WXSceneSession = 0;
		public static final int WXSceneTimeline = 1;

		public WXMediaMessage message;
		public int scene;

		@Override
		public int getType() {
			return 2; // the send-message request type
		}
	}

	public static class Resp extends BaseResp {
	}

	private SendMessageToWX() {
	}
}
