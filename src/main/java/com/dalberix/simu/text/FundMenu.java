/*
 * Maps the three search menu keys to labels. Labels come either from a fixed table or from menu
 * items held by the application object.
 */
package com.dalberix.simu.text;

import com.dalberix.simu.SimuApplication;
import com.dalberix.simu.entity.search.FundMenuItemBean;

import java.util.Arrays;
import java.util.List;

public class FundMenu {
	public static final List<String> menuKeys = Arrays.asList(
			"fund", "manager", "company");

	public static final List<String> menuLabels = Arrays.asList(
			"基金", "经理", "机构");

	public static String keyToLabel(String key) {
		String label = "";
		// Switching on a null key throws a NullPointerException, and unknown keys give an empty
		// label.
		switch(key) {
			case "fund":
				label = "基金";
				break;
			case "manager":
				label = "经理";
				break;
			case "company":
				label = "机构";
				break;
			default:
				label = "";
				break;
		}
		return label;
	}

	public static String findMenuText(String key) {
		// The first item whose key matches wins; if none match, an empty string is returned.
		for(FundMenuItemBean menuItemBean : SimuApplication.getInstance().getFundMenuItems()) {
			if (menuItemBean.key.equals(key)) {
				return menuItemBean.text;
			}
		}

		return "";
	}
}
