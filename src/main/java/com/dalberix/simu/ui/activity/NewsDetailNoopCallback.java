/*
 * Implements the data package's RefreshListener, the one with a no-argument onRefresh, not the
 * pull-to-refresh one.
 */
package com.dalberix.simu.ui.activity;

import com.dalberix.simu.data.RefreshListener;

/**
 * Placeholder callback whose onRefresh does nothing. Passing it means no follow-up action.
 */
class NewsDetailNoopCallback implements RefreshListener {
  final NewsDetailActivity activity;

  NewsDetailNoopCallback(NewsDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onRefresh() {
  }
}
