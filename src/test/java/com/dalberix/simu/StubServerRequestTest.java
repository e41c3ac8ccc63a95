package com.dalberix.simu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalberix.a.a.model.DataResult;
import com.dalberix.a.a.parser.ResponseParser;
import com.dalberix.common.http.ApiCallback;
import com.dalberix.common.http.ApiClient;
import com.dalberix.common.http.RequestBuilder;
import com.dalberix.simu.entity.company.ResLogin;
import com.dalberix.simu.entity.fund.FundList;
import com.dalberix.simu.entity.my.OrgHomeBean;
import com.dalberix.simu.parser.ObjectParser;
import com.dalberix.simu.parser.StatusParser;
import com.dalberix.simu.text.ApiUrls;
import com.dalberix.util.HashUtils;
import com.loopj.android.http.RequestParams;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The app's request path (ApiClient, its cookie store, the parsers SimuApi uses) against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StubServerRequestTest {

	@BeforeClass
	public static void server() throws Exception {
		StubServer.start();
	}

	private DataResult request(String url, ResponseParser parser, String... params) throws Exception {
		RequestBuilder<DataResult> rb = new RequestBuilder<DataResult>(RuntimeEnvironment.getApplication());
		rb.setUrl(url);
		rb.setParser(parser);
		RequestParams rp = new RequestParams();
		for (int i = 0; i < params.length; i += 2) {
			rp.add(params[i], params[i + 1]);
		}
		rb.setParams(rp);
		final DataResult[] result = new DataResult[1];
		ApiClient.send(rb, new ApiCallback<DataResult>() {
			@Override
			public void onSuccess(int requestId, DataResult data) {
				result[0] = data;
			}
		});
		long end = System.currentTimeMillis() + 10000;
		while (result[0] == null && System.currentTimeMillis() < end) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(10);
		}
		return result[0];
	}

	@Test
	public void fundListPagesOnToTheSecondPage() throws Exception {
		DataResult first = request(ApiUrls.fundListUrl, new ObjectParser(FundList.class), "page", "1", "pagecount", "20");
		DataResult second = request(ApiUrls.fundListUrl, new ObjectParser(FundList.class), "page", "2", "pagecount", "20");
		FundList one = (FundList) first.getData();
		FundList two = (FundList) second.getData();
		assertEquals(20, one.fund_list.size());
		assertTrue(two.fund_list.size() > 0 && two.fund_list.size() < 20);
		assertFalse(one.fund_list.get(0).fund_id.equals(two.fund_list.get(0).fund_id));
	}

	@Test
	public void loginSessionReachesLaterCookieOnlyCalls() throws Exception {
		String time = "" + System.currentTimeMillis();
		DataResult login = request(ApiUrls.ssoLoginUrl, new ObjectParser(ResLogin.class), "uname", "jinghong",
				"md5pwd", HashUtils.md5(HashUtils.md5("jh123456") + time), "login_time", time);
		assertTrue(login.isSuccess());
		DataResult home = request(ApiUrls.accountHomeUrl, new ObjectParser(OrgHomeBean.class));
		assertTrue(home.isSuccess());
		assertEquals("景泓资产", ((OrgHomeBean) home.getData()).company_info.name);
		request(ApiUrls.ssoLogoutUrl, new StatusParser());
		assertEquals(10003, request(ApiUrls.accountHomeUrl, new ObjectParser(OrgHomeBean.class)).getCode());
	}
}
