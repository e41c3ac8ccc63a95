/*
 * Runs on the activity handler after FundPhoneCallback.onRefresh. It reads the device's own line
 * number through TelephonyManager and, when one is returned, passes it to submitContact with the
 * current fund's fund id, its company user id and the activity's detailCallback.
 */
package com.dalberix.simu.ui.activity;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.dalberix.util.StringUtils;
import com.dalberix.simu.crash.CrashReporter;

class FundPhoneNumberTask implements Runnable {
   
   final FundPhoneCallback callback;
   
   FundPhoneNumberTask(FundPhoneCallback callback) {
      this.callback = callback;
   }
   
   @Override
   public void run() {
      String phoneNumber = null;
      try {
         // Any failure here, such as a SecurityException without phone permission or a null
         // mFundDetail, is caught and reported, not thrown.
         TelephonyManager tm = (TelephonyManager) callback.activity.getSystemService(Context.TELEPHONY_SERVICE);
         phoneNumber = tm.getLine1Number();
         // getLine1Number may return null or an empty string when the number is unknown, and then
         // nothing is submitted.
         if (!StringUtils.isEmpty(phoneNumber)) {
            callback.activity.submitContact(callback.activity.mFundDetail.fund_info.fund_id, phoneNumber, callback.activity.mFundDetail.fund_info.company_user_id, callback.activity.detailCallback);
         }
      } catch (Exception x) {
         CrashReporter.reportCrash(x, ",获取本地电话");
      }
   }
}
