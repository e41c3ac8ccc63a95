/*
 * Dialog button handler that closes the dialog, starts a phone call to the stored number and then
 * notifies an optional listener, in that order.
 */
package com.dalberix.simu.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.dalberix.simu.data.RefreshListener;

class CallPhoneClickListener implements DialogInterface.OnClickListener {
  final BaseQuActivity activity;
  final String phoneNumber;
  final RefreshListener callback;

  CallPhoneClickListener(BaseQuActivity activity, String phoneNumber, RefreshListener callback) {
    this.activity = activity;
    this.phoneNumber = phoneNumber;
    this.callback = callback;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    // Dashes are removed before the tel: URI is built, so "12-34" becomes tel:1234; ACTION_CALL
    // places the call directly instead of opening the dialer.
    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber.replaceAll("-", "")));
    activity.startActivity(intent);
    // The callback may be null, and it runs only after the call activity has been started.
    if (callback != null) {
      callback.onRefresh();
    }
  }
}
