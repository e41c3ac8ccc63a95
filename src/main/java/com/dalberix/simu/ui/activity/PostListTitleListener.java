/*
 * Title-bar listener for the post list: a click goes back and a long click does nothing.
 */
package com.dalberix.simu.ui.activity;

import android.view.View;

import com.dalberix.simu.ui.request.ItemListener;

class PostListTitleListener implements ItemListener {
  final PostListActivity activity;

  PostListTitleListener(PostListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(int position, View item) {
    activity.onBackPressed();
  }

  @Override
  public void onItemLongClick(int position, View item) {

  }
}
