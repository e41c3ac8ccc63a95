/*
 * which is never consulted, so the same instance can serve any button of any dialog.
 */
package com.dalberix.simu.ui.activity;

import android.content.DialogInterface;

/**
 * Dialog button that only dismisses the dialog.
 */
class DialogDismissListener implements DialogInterface.OnClickListener {
  final BaseQuActivity activity;

  DialogDismissListener(BaseQuActivity baseQuActivity) {
    activity = baseQuActivity;
  }
  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
