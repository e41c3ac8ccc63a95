/*
 * On a password-change response, shows the success notice and passes a callback that later closes
 * the screen; the status code and result are not read.
 */
package com.dalberix.simu.ui.activity;

import com.dalberix.a.a.model.DataResult;
import com.dalberix.simu.ui.request.DataListener;

class ModifyPwdResponseListener implements DataListener {
  final ModifyPwdActivity activity;

  ModifyPwdResponseListener(ModifyPwdActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onData(int statusCode, DataResult resultBean)
  {
    activity.showSubmitSuccess(false, "成功修改密码", new ModifyPwdSuccessCallback(this));
  }
}
