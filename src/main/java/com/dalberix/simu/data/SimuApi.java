/*
 * Builds and sends the app's server requests, with one static method per endpoint. Each method
 * checks its arguments and returns silently when they are missing. It then creates a
 * RequestBuilder typed to the expected result, sets a URL from ApiUrls and a parser that picks the
 * result out of the answer, and fills RequestParams with string values. Finally it hands the
 * builder and a RequestCallback to ApiClient. List answers use the package's TypeToken subclasses
 * to give the parser the element type, and the parser's key names the JSON field to read. Results
 * reach callers only through the callback.
 */
package com.dalberix.simu.data;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.dalberix.common.http.ApiClient;
import com.dalberix.common.http.CookieUtils;
import com.dalberix.common.http.RequestBuilder;
import com.dalberix.util.HashUtils;
import com.dalberix.util.StringUtils;
import com.dalberix.util.device.DeviceUtils;
import com.dalberix.simu.SimuApplication;
import com.dalberix.simu.entity.company.ResLogin;
import com.dalberix.simu.entity.consult.LeavePhoneWord;
import com.dalberix.simu.entity.fund.FundFenHongBean;
import com.dalberix.simu.entity.fund.FundSet;
import com.dalberix.simu.entity.my.FundLeaveWordBean;
import com.dalberix.simu.entity.my.FundWordOffset;
import com.dalberix.simu.entity.my.LeaveWordLinkBean;
import com.dalberix.simu.entity.my.MeetInfoBean;
import com.dalberix.simu.entity.my.MyCenter;
import com.dalberix.simu.entity.my.OrgHomeBean;
import com.dalberix.simu.entity.search.ResSearchBean;
import com.dalberix.simu.parser.KeyedParser;
import com.dalberix.simu.parser.ObjectParser;
import com.dalberix.simu.parser.RawDataParser;
import com.dalberix.simu.parser.StatusParser;
import com.dalberix.simu.parser.TypedParser;
import com.dalberix.simu.text.ApiUrls;
import com.dalberix.simu.ui.activity.BaseQuActivity;
import com.dalberix.simu.ui.activity.ManageFundsListActivity;
import com.dalberix.simu.ui.request.DataListener;
import com.dalberix.simu.ui.request.RequestCallback;

import java.util.List;

public class SimuApi {
	
	/**
	 * Fetches one page of funds for a company or a manager; any other type value returns without
	 * sending a request. The id goes out as company_id or manager_id to match the chosen URL, so
	 * TYPE_COMPANY with id "7" sends company_id=7 to fundListByCompanyUrl. The context must be a
	 * BaseQuActivity, because it is cast for the callback and any other Context throws
	 * ClassCastException.
	 */
	public static void fetchFundList(Context context, int type, String id, int pageIndex, 
			int pageCount, DataListener listener) {
		if(context == null || listener == null)
			return;
		if(type != ManageFundsListActivity.TYPE_COMPANY && type != ManageFundsListActivity.TYPE_MANAGER)
			return;
		
		RequestBuilder<FundSet> rb = 
				new RequestBuilder<FundSet>(context);
		rb.setUrl(type == ManageFundsListActivity.TYPE_COMPANY?
				ApiUrls.fundListByCompanyUrl : ApiUrls.fundListByManagerUrl);
		rb.setParser(new ObjectParser(FundSet.class));
		RequestParams params = new RequestParams();
		if(type == ManageFundsListActivity.TYPE_COMPANY)
			params.add("company_id", id);
		else
			params.add("manager_id", id);
		
		// Numbers are sent as strings through concatenation, so a pageIndex of 3 becomes "3".
		params.add("page", ""+pageIndex);
		params.add("pagecount", ""+pageCount);
		rb.setParams(params);
		
		ApiClient.sendAsync(rb, new RequestCallback<FundSet>((BaseQuActivity) context, listener));
	}
	
	/**
	 * Requests a fund's dividend records; the TypedParser reads the fenhong_list field as a list
	 * of FundFenHongBean. As in fetchFundList, the context is cast to BaseQuActivity.
	 */
	public static void fetchDividendList(Context context, String fundId, DataListener listener) {
		if(context == null || listener == null)
			return;
		
		RequestBuilder<List<FundFenHongBean>> rb = 
				new RequestBuilder<List<FundFenHongBean>>(context);
		rb.setUrl(ApiUrls.fenhongListUrl);
		rb.setParser(new TypedParser(new FundDividendListType().getType(),
				"fenhong_list"));
		RequestParams params = new RequestParams();
		params.add("fund_id", fundId);

		rb.setParams(params);
		ApiClient.sendAsync(rb, new RequestCallback<List<FundFenHongBean>>((BaseQuActivity) context, listener));
	}
	
	/**
	 * Searches by keyword. type, field and the paging values go out unchanged as search_type,
	 * show_field, page and pagecount, and the whole answer is parsed into one ResSearchBean.
	 */
	public static void searchFunds(Context context, String key, String type, int pageIndex, 
			int pageCount, String field, DataListener listener) {
		if(context == null || listener == null)
			return;
		
		RequestBuilder<ResSearchBean> rb = new RequestBuilder<ResSearchBean>(context);
		rb.setUrl(ApiUrls.fundSearchUrl);
		rb.setParser(new ObjectParser(ResSearchBean.class));
		RequestParams params = new RequestParams();
		params.add("keyword", key);
		params.add("search_type", type);
		params.add("show_field", field);
		params.add("page", "" + pageIndex);
		params.add("pagecount", "" + pageCount);
		rb.setParams(params);
		ApiClient.sendAsync(rb, new RequestCallback<ResSearchBean>((BaseQuActivity) context, listener));
	}
	
	/**
	 * Loads one page of a meeting's participants as strings from the participant_list field.
	 * getMeetInfo calls the same URL but reads meet_info instead and sends no paging.
	 */
	public static void getMeetDetail(BaseQuActivity activity, int meetId, int pageIndex, int pageCount, RequestCallback callback) {
		if(activity == null || callback == null)
			return;
		RequestBuilder<List<String>> rb = new RequestBuilder<List<String>>(activity);
		rb.setUrl(ApiUrls.meetDetailUrl);
		rb.setParser(new TypedParser(new StringListType().getType(), "participant_list"));
		RequestParams params = new RequestParams();
		params.add("meet_id", "" + meetId);
		params.add("page", "" + pageIndex);
		params.add("pagecount", "" + pageCount);
		rb.setParams(params);
		ApiClient.sendAsync(rb, callback);
	}

	/**
	 * The meeting itself, read from meet_info of the same detail answer.
	 */
	public static void getMeetInfo(BaseQuActivity activity, int meetId, RequestCallback callback) {
		RequestBuilder<MeetInfoBean> rb = new RequestBuilder<MeetInfoBean>(activity);
		rb.setUrl(ApiUrls.meetDetailUrl);
		rb.setParser(new KeyedParser(MeetInfoBean.class, "meet_info"));
		RequestParams params = new RequestParams();
		params.add("meet_id", "" + meetId);
		rb.setParams(params);
		ApiClient.sendAsync(rb, callback);
	}

	/**
	 * Closes the meeting's sign-up, or cancels the meeting when cancel is true.
	 */
	public static void closeMeet(BaseQuActivity activity, int meetId, boolean cancel, RequestCallback callback) {
		RequestBuilder<String> rb = new RequestBuilder<String>(activity);
		rb.setUrl(cancel ? ApiUrls.meetCancelUrl : ApiUrls.meetCloseUrl);
		// StatusParser yields a status string rather than an object, and this call goes through
		// ApiClient.send instead of sendAsync.
		rb.setParser(new StatusParser());
		RequestParams params = new RequestParams();
		params.add("meet_id", "" + meetId);
		rb.setParams(params);
		ApiClient.send(rb, callback);
	}

	/**
	 * Lists messages for the logged-in company user, filtered by has_reply with needReply sent as
	 * a number, and reads message_list into LeaveWordLinkBean items. The caller's taskId is passed
	 * through as the request id instead of a fixed one.
	 */
	public static void fetchMessageList(BaseQuActivity activity, int needReply, int pageIndex, int pageCount, RequestCallback callback, int taskId) {
		if(activity == null || callback == null)
			return;
		RequestBuilder<List<LeaveWordLinkBean>> rb = new RequestBuilder<List<LeaveWordLinkBean>>(activity);
		rb.setUrl(ApiUrls.messageListByCompanyUserUrl);
		rb.setRequestId(taskId);
		rb.setParser(new TypedParser(new LeaveWordLinkListType().getType(), "message_list"));
		RequestParams params = new RequestParams();
		params.add("has_reply", "" + needReply);
		params.add("page", "" + pageIndex);
		params.add("pagecount", "" + pageCount);
		rb.setParams(params);
		ApiClient.sendAsync(rb, callback);
	}	
	
	/**
	 * Lists consult records made from this device, identified by its device id, under request id
	 * 0. fetchContactPage reads the same contact_list shape from the company-user URL, sends no
	 * device id and uses request id 1.
	 */
	public static void fetchContactList(BaseQuActivity activity, int page, int pageCount, RequestCallback callback) {
		RequestBuilder<List<LeavePhoneWord>> rb = new RequestBuilder<List<LeavePhoneWord>>(activity);
		rb.setUrl(ApiUrls.contactListByDeviceUrl);
		rb.setRequestId(0);
		rb.setParser(new TypedParser(new LeavePhoneWordListType().getType(), "contact_list"));
		RequestParams params = new RequestParams();
		params.add("device_id", DeviceUtils.getDeviceId(activity));
		params.add("page", "" + page);
		params.add("pagecount", "" + pageCount);
		rb.setParams(params);
		ApiClient.sendAsync(rb, callback);		
	}

	
	/**
	 * Sends the single sign-on logout with no parameters and returns the raw answer text. It does
	 * not touch SimuApplication's login flag or cookies.
	 */
	public static void logout(BaseQuActivity activity, RequestCallback callback) {
		if(activity == null)
			return;
		RequestBuilder<String> rb = new RequestBuilder<String>(activity);
		rb.setUrl(ApiUrls.ssoLogoutUrl);
		rb.setParser(new RawDataParser());
		RequestParams params = new RequestParams();
		ApiClient.send(rb, callback);
	}
	
	/**
	 * Loads a page of messages left on one fund, parses the whole answer into a FundLeaveWordBean
	 * and uses the fixed request id 233.
	 */
	public static void fetchFundLeaveWords(BaseQuActivity activity, String fundId, int pageIndex, int pageCount, RequestCallback callback) {
		if(activity == null || callback == null)
			return;
		RequestBuilder<FundLeaveWordBean> rb = new RequestBuilder<FundLeaveWordBean>(activity);
		rb.setUrl(ApiUrls.messageListByFundUrl);
		rb.setRequestId(233);
		rb.setParser(new ObjectParser(FundLeaveWordBean.class));
		RequestParams params = new RequestParams();
		params.add("fund_id", fundId);
		params.add("page", "" + pageIndex);
		params.add("pagecount", "" + pageCount);
		rb.setParams(params);
		ApiClient.sendAsync(rb, callback);		
	}
	
	/**
	 * ts is sent as message_id alongside pagecount, and the answer is parsed whole into a
	 * FundWordOffset.
	 */
	public static void fetchWordOffset(BaseQuActivity activity, String fundId, String ts, int pageCount, RequestCallback callback) {
		if(activity == null || callback == null)
			return;
		RequestBuilder<FundWordOffset> rb = new RequestBuilder<FundWordOffset>(activity);	
		rb.setUrl(ApiUrls.messageOffsetUrl);
		rb.setRequestId(244);
		rb.setParser(new ObjectParser(FundWordOffset.class));
		RequestParams params = new RequestParams();
		params.add("fund_id", fundId);
		params.add("message_id", ts);
		params.add("pagecount", "" + pageCount);
		rb.setParams(params);
		ApiClient.sendAsync(rb, callback);
	}
	
	/**
	 * Logs in with a hashed password; an empty username returns without sending a request, and
	 * app_name is always "smq".
	 */
	public static void login(BaseQuActivity activity, String username, String password, RequestCallback callback) {				
		if(activity == null || StringUtils.isEmpty(username))
			return;
		
		RequestBuilder<ResLogin> rb = new RequestBuilder<ResLogin>(activity);
		rb.setUrl(ApiUrls.ssoLoginUrl);
		rb.setParser(new ObjectParser(ResLogin.class));
		RequestParams params = new RequestParams();
		// One timestamp string serves both the hash and login_time, so the two always match. With
		// time "123", md5pwd is md5(md5(password) + "123") and login_time is "123".
		String time = "" + System.currentTimeMillis();
		params.add("uname", username);
		params.add("md5pwd", HashUtils.md5(HashUtils.md5(password) + time));
		params.add("login_time", time);
		params.add("device_id", DeviceUtils.getDeviceId(activity));
		params.add("app_name", "smq");
		rb.setParams(params);
		ApiClient.send(rb, callback);						
	}

	/**
	 * Posts a message or reply on a fund, with replyId sent as reply_id. asOrganisation must not
	 * be null, because negating it unboxes the value. When it is false, this device's id is added
	 * as device_id; when it is true, no device_id is sent.
	 */
	public static void postReply(BaseQuActivity activity, String fundId, String text, Boolean asOrganisation, int replyId, RequestCallback callback) {
		if(activity == null || callback == null)
			return;
		RequestBuilder<String> rb = new RequestBuilder<String>(activity);		
		rb.setUrl(ApiUrls.messagePublishUrl);
		rb.setRequestId(234);
		rb.setParser(new RawDataParser());
		RequestParams params = new RequestParams();
		params.add("fund_id", fundId);
		params.add("text", text);
		if(!asOrganisation)
			params.add("device_id", DeviceUtils.getDeviceId(activity));
		params.add("reply_id", "" + replyId);
		rb.setParams(params);
		ApiClient.send(rb, callback);		
	}
	
	/**
	 * Publishes a new meeting, or changes meeting meetId when it is above 0.
	 */
	public static void publishMeet(BaseQuActivity activity, int meetId, String city, String address, String startTime, String endTime, String title, String content, RequestCallback callback) {
		if(activity == null || callback == null)
			return;
		RequestBuilder<String> rb = new RequestBuilder<String>(activity);
		rb.setUrl(meetId > 0 ? ApiUrls.meetEditUrl : ApiUrls.meetPublishUrl);
		rb.setParser(new RawDataParser());
		RequestParams params = new RequestParams();
		// meet_id is sent only on the edit path, so a new meeting goes out without it.
		if (meetId > 0)
			params.add("meet_id", "" + meetId);
		params.add("city", city);
		params.add("address", address);
		params.add("start_time", startTime);
		params.add("end_time", endTime);
		params.add("title", title);
		params.add("content", content);
		rb.setParams(params);
		ApiClient.send(rb, callback);
	}

	/**
	 * Deletes one consult record for this device. StatusParser reads the result, which is
	 * delivered through a RequestCallback built from the activity and the listener.
	 */
	public static void deleteContactRecord(BaseQuActivity activity, String consultId, DataListener listener) {
		if(activity == null || listener == null)
			return;
		RequestBuilder<String> rb = new RequestBuilder<String>(activity);
		rb.setUrl(ApiUrls.contactDeleteUrl);
		rb.setParser(new StatusParser());
		RequestParams params = new RequestParams();
		params.add("consult_id", consultId);
		params.add("device_id", DeviceUtils.getDeviceId(activity));
		rb.setParams(params);
		ApiClient.send(rb, new RequestCallback(activity, listener));
	}

	/**
	 * Saves a consult request. name, fundId and phone must be non-empty or nothing is sent, while
	 * text, companyUid and amount are passed exactly as given.
	 */
	public static void submitConsult(BaseQuActivity activity, String phone, String name, String text, String companyUid, String fundId, String amount, DataListener listener) {
		if(activity == null || StringUtils.isEmpty(name) || StringUtils.isEmpty(fundId) || StringUtils.isEmpty(phone))
			return;
				
		RequestBuilder<String> rb = new RequestBuilder<String>(activity);		
		rb.setUrl(ApiUrls.contactSaveUrl);
		rb.setParser(new RawDataParser());
		RequestParams params = new RequestParams();
		params.add("device_id", DeviceUtils.getDeviceId(activity));
		params.add("contact_phone", phone);
		params.add("contact_name", name);
		params.add("text", text);
		params.add("company_user_id", companyUid);
		params.add("fund_id", fundId);
		params.add("amount", amount);
		rb.setParams(params);
		ApiClient.send(rb, new RequestCallback<String>(activity, listener));				
	}
	
	/**
	 * Lists messages left from this device, filtered by has_reply. It shares the message_list
	 * shape with fetchMessageList, but uses the device-id URL and always sends device_id.
	 */
	public static void fetchRepliedMessages(BaseQuActivity activity, int needReply, int pageIndex, int pageCount, RequestCallback callback, int taskId) {
		if(activity == null || callback == null)
			return;
		RequestBuilder<List<LeaveWordLinkBean>> rb = new RequestBuilder<List<LeaveWordLinkBean>>(activity);		
		rb.setUrl(ApiUrls.messageListByDeviceIdUrl);
		rb.setParser(new TypedParser(new ReplyLinkListType().getType(), "message_list"));
		rb.setRequestId(taskId);
		RequestParams params = new RequestParams();
		params.add("device_id", DeviceUtils.getDeviceId(activity));
		params.add("has_reply", "" + needReply);
		params.add("page", "" + pageIndex);
		params.add("pagecount", "" + pageCount);
		rb.setParams(params);
		ApiClient.sendAsync(rb, callback);	
	}
	
	public static void fetchContactPage(BaseQuActivity activity, int page, int pageCount, RequestCallback callback) {
		RequestBuilder<List<LeavePhoneWord>> rb = new RequestBuilder<List<LeavePhoneWord>>(activity);		
		rb.setUrl(ApiUrls.contactListByCompanyUidUrl);
		rb.setRequestId(1);
		rb.setParser(new TypedParser(new ContactWordListType().getType(), "contact_list"));
		RequestParams params = new RequestParams();
		params.add("page", "" + page);
		params.add("pagecount", "" + pageCount);
		rb.setParams(params);
		ApiClient.sendAsync(rb, callback);	
	}
	
	public static void fetchOrgHome(BaseQuActivity activity, RequestCallback callback) {
		if(activity == null || callback == null)
			return;
		// The application's current cookie store is applied to CookieUtils again before the
		// request is built; SimuApplication performs the same step after loading cookies.
		CookieUtils.applyCookieStore(SimuApplication.getInstance().cookieStore);
		RequestBuilder<OrgHomeBean> rb = new RequestBuilder<OrgHomeBean>(activity);		
		rb.setUrl(ApiUrls.accountHomeUrl);
		rb.setParser(new ObjectParser(OrgHomeBean.class));
		RequestParams params = new RequestParams();
		rb.setParams(params);
		ApiClient.sendAsync(rb, callback);		
	}
	
	/**
	 * Deletes a message, and messageId must be positive or nothing is sent. The deviceId argument
	 * is only tested: when it is empty, this device's id is added as device_id, and when it is
	 * non-empty no device_id is sent at all. taskId becomes the request id.
	 */
	public static void deleteMessage(BaseQuActivity activity, String deviceId, int messageId, int taskId, RequestCallback callback) {
		if(activity == null || callback == null || messageId <= 0)
			return;
		RequestBuilder<String> rb = new RequestBuilder<String>(activity);		
		rb.setUrl(ApiUrls.messageDeleteUrl);
		rb.setParser(new RawDataParser());
		RequestParams params = new RequestParams();
		if(StringUtils.isEmpty(deviceId))
			params.add("device_id", DeviceUtils.getDeviceId(activity));
		params.add("message_id", "" + messageId);
		rb.setParams(params);
		rb.setRequestId(taskId);
		ApiClient.send(rb, callback);
	}
	
	/**
	 * Changes the password. The old one is hashed with the mdf_time timestamp, so time 123 gives
	 * md5(md5(old) + "123"), while the new one is sent as a plain md5 with no timestamp.
	 */
	public static void changePassword(BaseQuActivity activity, String oldPassword, String password, RequestCallback callback) {
		if(activity == null || callback == null)
			return;
		RequestBuilder<String> rb = new RequestBuilder<String>(activity);		
		rb.setUrl(ApiUrls.userModifyUrl);
		rb.setParser(new RawDataParser());
		RequestParams params = new RequestParams();
		long time = System.currentTimeMillis();
		params.add("mdf_time", "" + time);
		params.add("oldMd5", HashUtils.md5(HashUtils.md5(oldPassword) + time));
		params.add("newMd5", HashUtils.md5(password));
		rb.setParams(params);
		ApiClient.send(rb, callback);
	}
	
	/**
	 * Loads a page of meetings and reads meet_list into MeetInfoBean items.
	 */
	public static void getMeetings(BaseQuActivity activity, int pageIndex, int pageCount, RequestCallback callback) {
		if(activity == null || callback == null)
			return;
		RequestBuilder<List<MeetInfoBean>> rb = new RequestBuilder<List<MeetInfoBean>>(activity);
		rb.setUrl(ApiUrls.meetListUrl);
		rb.setParser(new TypedParser(new MeetInfoListType().getType(), "meet_list"));
		RequestParams params = new RequestParams();
		params.add("page", "" + pageIndex);
		params.add("pagecount", "" + pageCount);
		rb.setParams(params);
		ApiClient.sendAsync(rb, callback);
	}

	/**
	 * Loads this device's account home; the KeyedParser takes only the device_info object and
	 * turns it into a MyCenter.
	 */
	public static void fetchUserCenter(BaseQuActivity activity, RequestCallback callback) {
		if(activity == null)
			return;
		
		RequestBuilder<MyCenter> rb = new RequestBuilder<MyCenter>(activity);
		rb.setUrl(ApiUrls.accountDefaultHomeUrl);
		rb.setParser(new KeyedParser(MyCenter.class, "device_info"));
		RequestParams params = new RequestParams();
		params.add("device_id", DeviceUtils.getDeviceId(activity));
		rb.setParams(params);
		ApiClient.sendAsync(rb, callback);	
	}

}
