/*
 * Opens the fund detail screen for a tapped disclosure row, passing the FundDisclosure's fund id
 * and alias as extras.
 */
package com.dalberix.simu.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dalberix.simu.entity.fund.FundDisclosure;
import com.dalberix.simu.crash.CrashReporter;

class DisclosureItemClickListener implements AdapterView.OnItemClickListener {
   
   final DisclosureDetailActivity activity;
   
   DisclosureItemClickListener(DisclosureDetailActivity activity) {
      this.activity = activity;
   }
   
   @Override
   public void onItemClick(AdapterView<?> adapterView, View subView, int position, long id) {
      FundDisclosure disclosure = null;
      try {
         disclosure = activity.post.disclosure.get(position);
      } catch (Exception x) {
         CrashReporter.reportCrash(x, "get disclosure item failed[" + position + "]");
      }
      if (disclosure != null) {
         Intent intent = new Intent(activity.context, FundDetailActivity.class);
         intent.putExtra("FUND_ID", disclosure.fund_id);
         intent.putExtra("FUND_SHORT_NAME", disclosure.alias);
         activity.startActivity(intent);
      }
   }
}
