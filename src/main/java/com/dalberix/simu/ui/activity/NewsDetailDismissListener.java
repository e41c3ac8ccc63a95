/*
 * Message callback that closes the news share dialog whenever a result arrives, whatever the
 * value.
 */
package com.dalberix.simu.ui.activity;

import com.dalberix.simu.runtime.MessageCallback;

class NewsDetailDismissListener implements MessageCallback {
  final NewsDetailActivity activity;

  NewsDetailDismissListener(NewsDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResult(Object value)
  {
    activity.shareDialog.dismiss();
  }
}
