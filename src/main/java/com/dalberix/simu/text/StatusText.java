/*
 * Maps fund status codes 0 to 3 to display labels; any other code returns the text 0.
 */
package com.dalberix.simu.text;

public class StatusText {

	public static String statusLabel(String status) {
		String label;
		switch (status) {
			case "0":
				label = "未开放";
				break;
			case "1":
				label = "开放中";
				break;
			case "2":
				label = "已清盘";
				break;
			case "3":
				label = "提前清算";
				break;
			default:
				label = "0";
				break;
		}

		return label;
	}
}
