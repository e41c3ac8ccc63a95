/*
 * A single-method callback that implementers use to react to a refresh.
 */
package com.dalberix.simu.data;

public interface RefreshListener {
	/**
	 * 刷新时触发
	 */
	public void onRefresh();

}
