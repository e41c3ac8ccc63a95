/*
 * Turns disclosure API callbacks into tasks posted on the DisclosureDetailActivity handler, so
 * every UI change from these callbacks goes through that handler. A successful reqId 602 response
 * stores the Post on the activity before it posts the task that shows it. A server error, a
 * failure or a 602 timeout posts a task that shows a tip.
 */
package com.dalberix.simu.ui.activity;

import com.dalberix.common.http.ApiCallback;
import com.dalberix.a.a.model.DataResult;
import com.dalberix.simu.entity.social.Post;

class DisclosureResponseHandler extends ApiCallback<DataResult> {
   
   final DisclosureDetailActivity activity;
   
   DisclosureResponseHandler(DisclosureDetailActivity activity) {
      super();
      this.activity = activity;
   }
   
   @Override
   public void onFinish(int reqId) {
      activity.handler.post(new DisclosureLoadingHideTask(this));
   }
   
   @Override
   public void onSuccess(int reqId, DataResult dataResult) {
      switch (reqId) {
         case 602:
            if (dataResult.isSuccess()) {
               // The Post is stored on the activity first, so the posted task and later row taps
               // find it in the activity's post field.
               activity.post = (Post) dataResult.getData();
               activity.handler.post(new DisclosureLoadedTask(this));
            } else {
               activity.handler.post(new DisclosureFailTask(this, dataResult.getMessage()));
            }
            break;
      }
   }
   
   @Override
   public void onTimeout(int reqId) {
      // Only reqId 602, the disclosure request, shows the network tip.
      if (reqId == 602) {
         activity.handler.post(new DisclosureTimeoutTask(this));
      }
   }
   
   @Override
   public void onFailure(int reqId, String errorMsg) {
      activity.handler.post(new DisclosureErrorTask(this, errorMsg));
   }
}
