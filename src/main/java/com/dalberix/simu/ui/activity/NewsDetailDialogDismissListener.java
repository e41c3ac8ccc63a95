package com.dalberix.simu.ui.activity;

import android.content.DialogInterface;

/**
 * Dialog button that only dismisses the dialog.
 */
class NewsDetailDialogDismissListener implements DialogInterface.OnClickListener {
  final BaseQuActivity activity;

  NewsDetailDialogDismissListener(BaseQuActivity baseQuActivity) {
    activity = baseQuActivity;
  }
  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
