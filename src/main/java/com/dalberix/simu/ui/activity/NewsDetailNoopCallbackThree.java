package com.dalberix.simu.ui.activity;

import com.dalberix.simu.common.ActionCallback;

/**
 * Placeholder callback whose onRefresh does nothing. Passing it means no follow-up action.
 */
class NewsDetailNoopCallbackThree implements ActionCallback {
  final NewsDetailActivity activity;

  NewsDetailNoopCallbackThree(NewsDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onRefresh() {
  }
}
