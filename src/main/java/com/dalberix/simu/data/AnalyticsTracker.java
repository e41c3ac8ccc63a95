/*
 * Sends named usage events to MobclickAgent, one method per screen or action. Each method tests
 * the stored context and sends nothing when it is null, and some also attach a map with a name
 * attribute. trackSearchType turns a search type string into the matching search-result event.
 */
package com.dalberix.simu.data;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.dalberix.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsTracker {

	private Context context;

	public AnalyticsTracker(Context context) {
		this.context = context;
	}

	public void flush() {
		if(context != null)
			MobclickAgent.flush(context);
	}

	public void trackNewsDetail() {
		if(context != null)
			MobclickAgent.onEvent(context, "News_Detail");
	}

	/**
	 * Sends nothing when newsName is null or empty.
	 */
	public void trackNewsShare(String newsName) {
		if(context != null && !StringUtils.isEmpty(newsName)) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("name", newsName);
			MobclickAgent.onEvent(context, "News_Detail_Share_Click");
		}
	}

	public void trackRecommendationClick() {
		if(context != null)
			MobclickAgent.onEvent(context, "Recommendation_Click");
	}

	/**
	 * A null or empty fundId is replaced by "", and fundId is then passed to onEvent as the event
	 * label.
	 */
	public void trackFundDetailCall(String fundId) {
		if(context == null)
			return;
		if(StringUtils.isEmpty(fundId))
			fundId = "";
		Map<String, String> map = new HashMap<String, String>();
		map.put("name", fundId);
		MobclickAgent.onEvent(context, "Fund_Detial_Call", fundId);
	}

	public void trackSearchResultFund() {
		MobclickAgent.onEvent(context, "Search_Result_Fund");
	}

	/**
	 * A null name becomes "", so the name attribute is always present in the map that is sent.
	 */
	public void trackTopicEntrance(String name) {
		if(context == null)
			return;
		if(name == null)
			name = "";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("name", name);

		MobclickAgent.onEvent(context, "Topic_Entrance_Click", map);
	}

	public void trackSearchResultManager() {
		if(context != null)
			MobclickAgent.onEvent(context, "Search_Result_Manager");
	}

	/**
	 * Uses the same null handling as trackTopicEntrance, under the Topic_List_Click event.
	 */
	public void trackTopicListClick(String name) {
		if(context == null)
			return;
		if(name == null)
			name = "";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("name", name);

		MobclickAgent.onEvent(context, "Topic_List_Click", map);
	}

	public void trackSearchResultCompany() {
		if(context != null)
			MobclickAgent.onEvent(context, "Search_Result_Company");
	}

	public void trackSearchEntranceClick(String name) {
		if(context == null)
			return;
		Map<String, String> map = new HashMap<String, String>();
		map.put("name", name);

		MobclickAgent.onEvent(context, "Search_Entrance_Click");
	}

	public void trackFundList() {
		if(context != null)
			MobclickAgent.onEvent(context, "Fund_List");
	}

	/**
	 * A null content sends nothing, unlike the topic events, which substitute an empty name.
	 */
	public void trackSearchSuggestionClick(String content) {
		if(context == null || content == null)
			return;
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("name", content);
		MobclickAgent.onEvent(context, "Search_Suggestion_Click", map);
	}

	public void trackFundDetail() {
		if(context != null)
			MobclickAgent.onEvent(context, "Fund_Detail");
	}

	/**
	 * Only "fund", "manager" and "company" send an event, and any other value sends nothing. A
	 * null type throws NullPointerException, because a switch on a String dereferences it.
	 */
	public void trackSearchType(String type) {
		switch(type) {
		case "fund":
			trackSearchResultFund();
			break;
		case "manager":
			trackSearchResultManager();
			break;
		case "company":
			trackSearchResultCompany();
			break;
			default:
				break;
		}
	}

	public void trackManagerList() {
		if(context != null)
			MobclickAgent.onEvent(context, "Manager_List");
	}

	public void trackManagerDetail() {
		if(context != null)
			MobclickAgent.onEvent(context, "Manager_Detail");
	}

	public void trackCompanyList() {
		if(context != null)
			MobclickAgent.onEvent(context, "Company_List");
	}

	public void trackCompanyDetail() {
		if(context != null)
			MobclickAgent.onEvent(context, "Company_Detail");
	}
}
