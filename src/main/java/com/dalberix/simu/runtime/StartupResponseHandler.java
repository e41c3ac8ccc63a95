/*
 * Handles the replies to both AppStartupRequester requests, told apart by request id. A successful
 * reply to either stores the current time and app version name in UserSession as the
 * device-reported state. A failed version update resets that state, while a failed device save
 * leaves it unchanged. Start, failure and finish callbacks do nothing.
 */
package com.dalberix.simu.runtime;

import com.dalberix.common.http.ApiCallback;
import com.dalberix.a.a.model.DataResult;
import com.dalberix.simu.SimuApplication;
import com.dalberix.simu.session.UserSession;

class StartupResponseHandler extends ApiCallback<DataResult> {

	public static final int SAVE_DEVICE=701;
	public static final int UPDATE_APP_VERSION = 702;
	final AppStartupRequester owner;
	
	StartupResponseHandler(AppStartupRequester requester) {
		this.owner = requester;
	}

	@Override
	public void onStart(int requestId) {
		
	}

	@Override
	public void onSuccess(int requestId, DataResult response) {
		
		// Request ids other than the two constants pass through with no effect.
		switch (requestId) {
		case SAVE_DEVICE:
			if (response.isSuccess()) {
				//report success, so save the success state
				UserSession session = UserSession.getInstance(owner.context);
				session.setDeviceReported(owner.context, System.currentTimeMillis(), SimuApplication.getInstance().getVersionName());
			}
			break;
		case UPDATE_APP_VERSION:
			if (response.isSuccess()) {
                UserSession session = UserSession.getInstance(owner.context);
                session.setDeviceReported(owner.context, System.currentTimeMillis(), SimuApplication.getInstance().getVersionName());
			}
			else {
                UserSession session = UserSession.getInstance(owner.context);
                session.resetDeviceReported(owner.context);
			}
			break;
		}
	}

	@Override
	public void onFailure(int requestId, String error) {

	}

	@Override
	public void onFinish(int requestId) {
		
	}

}
