/*
 * Tracks the soft keyboard on the fund detail screen from layout passes. It compares the root
 * view's height with this view's height and toggles the leave-word list and the send button.
 */
package com.dalberix.simu.ui.activity;

import android.view.View;
import android.view.ViewTreeObserver;

class FundKeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
   
   final FundDetailActivity activity;
   final View view;
   
   FundKeyboardLayoutListener(FundDetailActivity activity, View view) {
      this.activity = activity;
      this.view = view;
   }
   
   @Override
   public void onGlobalLayout() {
      // For example, a root of 1920 px and a view of 1200 px give 720, which counts as shown; 1920
      // and 1880 give 40.
      int heightDiff = view.getRootView().getHeight() - view.getHeight();
      if (heightDiff > 100) { // a large height difference is taken as the soft keyboard being shown
         activity.keyboardShown = true;
         if (activity.mListViewLeaveWord != null)
            activity.mListViewLeaveWord.setEnabled(false);
         activity.mBtnSend.setVisibility(View.VISIBLE);
      } else if (activity.keyboardShown) {
         activity.keyboardShown = false;
         if (activity.mListViewLeaveWord != null)
            activity.mListViewLeaveWord.setEnabled(true);
         // mReplyWord is cleared on every hide, before updateWordHint runs.
         activity.mReplyWord = null;
         activity.mBtnSend.setVisibility(View.GONE);
         activity.updateWordHint();
      }
   }
}
