/*
 * Search history entry holding text and a timestamp; its natural order puts larger timer values
 * first.
 */
package com.dalberix.simu.entity.search;

public class SearchHisBean implements Comparable<SearchHisBean> {

	public String Txt;
	public long timer;

	// newest entries first
	@Override
	public int compareTo(SearchHisBean words) {
		return Long.valueOf(words.timer).compareTo(
                Long.valueOf(timer));
	}
}
