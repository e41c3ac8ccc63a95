/*
 * Builds every endpoint address once, at class initialization, by appending fixed paths to a base
 * address. Callers use the public constants directly and never rebuild them. Most endpoints hang
 * off baseUrl, while userModifyUrl uses ucApiBaseUrl. The constants are final and computed when
 * the class loads, so changing a base field afterwards has no effect on them.
 */
package com.dalberix.simu.text;

public class ApiUrls {

	/**
	 * All three bases read the same system property, simu.api.base. Setting it before this class
	 * loads points every base, and so every constant, at that one value. Without it, each base
	 * keeps its own default.
	 */
	private static String baseUrl = System.getProperty("simu.api.base", "http://api.fundportal.example");
	private static String ucBaseUrl = System.getProperty("simu.api.base", "https://ucapi.fundportal.example");
	private static String ucApiBaseUrl = System.getProperty("simu.api.base", "http://uc.api.fundportal.example");

	/**
	 * Static fields initialize in textual order, so the base fields must stay declared above these
	 * constants. If they were moved below, they would still be null here and every address would
	 * begin with the text null.
	 */
	public static final String errorReportUrl = baseUrl + "/app/errorreport";
	public static final String fundListUrl = baseUrl + "/fund/info/list";
	public static final String fundDetailUrl = baseUrl + "/fund/info/detail";
	public static final String fundJzListUrl = baseUrl + "/fund/info/jzlist";
	public static final String userFundListUrl = baseUrl + "/fund/uc/ffundlist";
	public static final String userManagerListUrl = baseUrl + "/fund/uc/fmanagerlist";
	public static final String userCompanyListUrl = baseUrl + "/fund/uc/fcompanylist";
	public static final String companyDetailUrl = baseUrl + "/fund/company/detail";
	public static final String companyListUrl = baseUrl + "/fund/company/list";
	public static final String fundListByCompanyUrl = baseUrl + "/fund/info/listbycompany";
	public static final String fundListByManagerUrl = baseUrl + "/fund/info/listbymanager";
	public static final String fundSearchUrl = baseUrl + "/fund/info/search";

	public static final String fundQuickSearchUrl = baseUrl + "/fund/info/quicksearch";

	public static final String followFundUrl = baseUrl + "/fund/uc/follow";
	public static final String unfollowFundUrl = baseUrl + "/fund/uc/unfollow";

	public static final String managerDetailUrl = baseUrl + "/fund/manager/detail";
	public static final String managerListUrl = baseUrl + "/fund/manager/list";

	public static final String newsDetailUrl = baseUrl + "/fund/news/detail";

	public static final String filingDetailUrl = baseUrl + "/fund/filing/detail";

	public static final String newsListUrl = baseUrl + "/fund/news/list";

	public static final String newsFollowListUrl = baseUrl + "/fund/news/followlist";
	public static final String newsListByCompanyUrl = baseUrl + "/fund/news/listbycompany";
	public static final String newsListByManagerUrl = baseUrl + "/fund/news/listbymanager";

	public static final String newsInfoUrl = baseUrl + "/fund/news/info";

	public static final String indexPageUrl = baseUrl + "/fund/index/index";

	/**
	 * These app endpoints sit directly under the base, outside the fund prefix that most other
	 * paths share.
	 */
	public static final String saveDeviceUrl = baseUrl + "/app/savedevice";
	public static final String updateAppVersionUrl = baseUrl + "/app/updappversion";


	public static final String fundConfigInfoUrl = baseUrl + "/fund/config/info";
	public static final String fenhongListUrl = baseUrl + "/fund/fenhong/list";
	public static final String contactSaveUrl = baseUrl + "/fund/contact/save";

	public static final String contactListByDeviceUrl = baseUrl + "/fund/contact/listbydevice";
	public static final String contactListByCompanyUidUrl = baseUrl + "/fund/contact/listbycompanyuid";

	public static final String ssoLoginUrl = baseUrl + "/fund/sso/clogin";
	public static final String ssoLogoutUrl = baseUrl + "/fund/sso/clogout";

	// account
	public static final String accountHomeUrl = baseUrl + "/fund/account/home";
	public static final String accountDefaultHomeUrl = baseUrl + "/fund/account/defaulthome";

	public static final String messagePublishUrl = baseUrl + "/fund/message/publish";
	public static final String messageListByFundUrl = baseUrl + "/fund/message/listbyfund";
	public static final String messageOffsetUrl = baseUrl + "/fund/message/offset";
	public static final String messageListByDeviceIdUrl = baseUrl + "/fund/message/listbydeviceid";
	public static final String messageListByCompanyUserUrl = baseUrl + "/fund/message/listbycompanyuser";

	public static final String contactDetailUrl = baseUrl + "/fund/contact/detail";
	public static final String contactDeleteUrl = baseUrl + "/fund/contact/delete";

	public static final String meetListUrl = baseUrl + "/fund/meet/list";
	public static final String meetDetailUrl = baseUrl + "/fund/meet/detail";
	public static final String meetPublishUrl = baseUrl + "/fund/meet/publish";
	public static final String meetEditUrl = baseUrl + "/fund/meet/edit";
	public static final String meetCloseUrl = baseUrl + "/fund/meet/close";
	public static final String meetCancelUrl = baseUrl + "/fund/meet/cancel";

	public static final String loginAdUrl = baseUrl + "/fund/html/loginad";

	public static final String messageDeleteUrl = baseUrl + "/fund/message/delete";

	/**
	 * These three hold exactly the base address, since only an empty path is appended.
	 */
	public static final String rootUrl = baseUrl + "";
	public static final String rootUrlCopy = baseUrl + "";
	public static final String rootUrlPlain = baseUrl + "";

	/**
	 * Only this constant is built on ucApiBaseUrl, yet overriding the property moves it together
	 * with all the others.
	 */
	public static final String userModifyUrl = ucApiBaseUrl + "/user/domodify";
	/**
	 * Ends with an open fund_id query parameter, so callers append the fund's id directly. For
	 * example, 123 gives detailpage?fund_id=123 after the base.
	 */
	public static final String fundDetailPageUrl = baseUrl + "/fund/info/detailpage?fund_id=";
}
