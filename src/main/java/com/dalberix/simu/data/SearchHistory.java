/*
 * Keeps recent search terms in preferences through SearchHistoryPrefs. recordSearch stores a term
 * with the current time, and loadHistory rebuilds beans from every stored entry and sorts them by
 * SearchHisBean's own ordering.
 */
package com.dalberix.simu.data;

import android.content.Context;

import com.dalberix.simu.entity.search.SearchHisBean;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SearchHistory {

	// 使用弱引用持有Context类型的成员变量
	private WeakReference<Context> contextRef;

	public SearchHistory(Context context) {
		contextRef = new WeakReference<Context>(context);
	}

	public List<SearchHisBean> loadHistory() {
		Map<String, ?> map = SearchHistoryPrefs.loadAll(contextRef.get());

		List<SearchHisBean> srList = new ArrayList<>();
		SearchHisBean f = null;
		Set<? extends Map.Entry<String, ?>> set = map.entrySet();
		for (Map.Entry<String, ?> entry : set) {
			f = new SearchHisBean();
			f.Txt = entry.getKey().toString();
			// Every stored value is treated as a Long, which is what saveTimestamp writes; a value
			// of any other type throws ClassCastException.
			f.timer = (Long) entry.getValue();
			srList.add(f);
		}
		Collections.sort(srList);
		return srList;
	}

	/**
	 * Recording the same text again overwrites its timestamp instead of adding a second entry. The
	 * method always returns false.
	 */
	public boolean recordSearch(SearchHisBean shb) {
		SearchHistoryPrefs.saveTimestamp(contextRef.get(),
				shb.Txt, System.currentTimeMillis());
		return false;
	}

	public void clearHistory() {
		SearchHistoryPrefs.clearHistory(contextRef.get());
	}
}
