/*
 * Opens company 1301's detail, taps its second filing row, and checks that FilingDetailActivity
 * loads that filing's page into its WebView from the API base. It then hands the page's
 * WebViewClient a link to another filing and checks that the same WebView loads it. Last, the
 * title bar must show the filing title.
 */
package com.dalberix.simu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dalberix.simu.ui.activity.CompanyDetailActivity;
import com.dalberix.simu.ui.activity.FilingDetailActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/** A company's filing row opens its filing page, whose links stay in the page. */
@RunWith(RobolectricTestRunner.class)
public class FilingTest {

	@BeforeClass
	public static void server() throws Exception {
		StubServer.start();
	}

	@After
	public void finish() {
		AppRun.finishAll();
	}

	@Test
	public void filingRowOpensTheFilingPage() throws Exception {
		final Activity company = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), CompanyDetailActivity.class).putExtra("COMPANY_ID", "1301"));
		// Waits for the main view to show rather than for a fixed time.
		AppRun.idleUntil(() -> company.findViewById(R.id.view_main).isShown());
		ViewGroup filings = (ViewGroup) company.findViewById(R.id.list_company_filing);
		// Row 1, not row 0, is the filing whose page, filing_id=2, is expected below.
		assertTrue(AppRun.texts(filings.getChildAt(1)).contains("投资顾问资格备案"));
		filings.getChildAt(1).performClick();
		Activity filing = AppRun.next();
		assertTrue(filing instanceof FilingDetailActivity);

		ShadowWebView page = shadowOf((WebView) filing.findViewById(R.id.filing_webview));
		// Expected URLs are built from the simu.api.base system property, so they hold for
		// whatever base is configured.
		String base = System.getProperty("simu.api.base");
		assertEquals(base + "/fund/filing/detail?filing_id=2", page.getLastLoadedUrl());
		// Calling the client directly stands in for a tapped link; the next assertion requires the
		// client to load it in this WebView itself.
		page.getWebViewClient().shouldOverrideUrlLoading((WebView) filing.findViewById(R.id.filing_webview), base + "/fund/filing/detail?filing_id=1");
		assertEquals(base + "/fund/filing/detail?filing_id=1", page.getLastLoadedUrl());
		assertTrue(AppRun.texts(filing.findViewById(R.id.title_bar)).contains("备案信息"));
	}
}
