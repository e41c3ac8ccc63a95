/*
 * Sends two device reports to the server through ApiClient. sendStartupRequest posts full device
 * and app details, and sendVersionRequest posts only the device id, app name and version. Both
 * share one StartupResponseHandler, which tells the replies apart by the request id set on each
 * builder and records the result in UserSession through this object's context.
 */
package com.dalberix.simu.runtime;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.dalberix.common.http.ApiCallback;
import com.dalberix.common.http.ApiClient;
import com.dalberix.common.http.RequestBuilder;
import com.dalberix.a.a.model.DataResult;
import com.dalberix.util.device.DeviceUtils;
import com.dalberix.simu.SimuApplication;
import com.dalberix.simu.parser.StatusParser;
import com.dalberix.simu.text.ApiUrls;

public class AppStartupRequester {
	
	ApiCallback<DataResult> responseListener;
	Context context;
	
	public AppStartupRequester(Context context) {
		// The handler gets this object so it can read context later. context is assigned after
		// this line, but the handler reads it only when a response arrives.
		responseListener = new StartupResponseHandler(this);
		this.context = context; 
	}
	
	/**
	 * Reports device and application information to the server.
	 */
	public void sendStartupRequest() {
		RequestBuilder<DataResult> req = new RequestBuilder<DataResult>(context);
		req.setUrl(ApiUrls.saveDeviceUrl);
		// This id selects the SAVE_DEVICE branch in the handler.
		req.setRequestId(StartupResponseHandler.SAVE_DEVICE);
		req.setParser(new StatusParser());
		
		RequestParams params = new RequestParams();
		params.add("app_type", "1");
		params.add("app_name", "smq");
		params.add("device_id", DeviceUtils.getDeviceId(context));
		params.add("device_version", DeviceUtils.getModel());
		params.add("device_brand", DeviceUtils.getBrand());
		params.add("os_version", DeviceUtils.getOsVersion());
		params.add("app_version", SimuApplication.getInstance().getVersionName());
		// Extra device details go as one JSON string built by DeviceUtils.
		params.add("ext", DeviceUtils.getDeviceInfoJson(context));

		req.setParams(params);
		ApiClient.send(req, responseListener);
	}
	
	/**
	 * Reports the device id and application version to the server.
	 */
	public void sendVersionRequest() {
		RequestBuilder<DataResult> req = new RequestBuilder<DataResult>(context);
		req.setUrl(ApiUrls.updateAppVersionUrl);
		// This id selects the UPDATE_APP_VERSION branch, which also resets the stored state when
		// the server reports failure.
		req.setRequestId(StartupResponseHandler.UPDATE_APP_VERSION);
		req.setParser(new StatusParser());
		
		RequestParams params = new RequestParams();
		params.add("device_id", DeviceUtils.getDeviceId(context));
		params.add("app_name", "smq");
		params.add("app_version", SimuApplication.getInstance().getVersionName());

		req.setParams(params);
		ApiClient.send(req, responseListener);
	}
	
}
