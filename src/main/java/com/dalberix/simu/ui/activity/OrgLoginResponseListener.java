/*
 * Completes an org login. With a non-null result it saves data.uinfo_mobile, web_qtstr, user_id
 * and company_id to the user session and marks the app as logged in. It then syncs cookies from a
 * persistent store and shows a success notice whose callback closes the screen.
 */
package com.dalberix.simu.ui.activity;

import com.loopj.android.http.PersistentCookieStore;
import com.dalberix.common.http.CookieUtils;
import com.dalberix.a.a.model.DataResult;
import com.dalberix.simu.SimuApplication;
import com.dalberix.simu.entity.company.ResLogin;
import com.dalberix.simu.ui.request.DataListener;
import com.dalberix.simu.session.UserSession;

class OrgLoginResponseListener implements DataListener<ResLogin> {
  final OrgLoginActivity activity;

  OrgLoginResponseListener(OrgLoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onData(int statusCode, DataResult<ResLogin> resultBean)
  {
    // A null result skips every step, leaving the session and login flag unchanged.
    if (resultBean != null) {
      ResLogin data = resultBean.getData();
      UserSession.getInstance(activity).saveUser(activity, data.uinfo_mobile, data.web_qtstr, data.user_id, data.company_id);
      SimuApplication.getInstance().markLoggedIn();
      CookieUtils.syncCookieStore(new PersistentCookieStore(activity));
      activity.showSubmitSuccess(false, "登陆成功", new OrgLoginSuccessCallback(this));
    }
  }
}
