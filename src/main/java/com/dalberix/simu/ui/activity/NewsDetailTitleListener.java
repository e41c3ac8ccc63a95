package com.dalberix.simu.ui.activity;

import android.view.View;

import com.dalberix.simu.ui.request.ItemListener;

/**
 * Title bar for news detail. Left goes back and right calls showShareDialog.
 */
class NewsDetailTitleListener implements ItemListener {
  final NewsDetailActivity activity;

  NewsDetailTitleListener(NewsDetailActivity activity) {
    this.activity = activity;
  }


  @Override
  public void onItemClick(int position, View item)
  {
    activity.onBackPressed();
  }

  @Override
  public void onItemLongClick(int position, View item)
  {
    activity.showShareDialog();
  }
}
