/*
 * Gson TypeToken that carries the full type ArrayList<FundNetValue>, so JSON can be parsed into
 * that list type despite erasure.
 */
package com.dalberix.simu.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.dalberix.simu.entity.fund.FundNetValue;

import java.util.ArrayList;

class FundNetValueListType extends TypeToken<ArrayList<FundNetValue>> {
   
   final FundDetailActivity activity;
   
   FundNetValueListType(FundDetailActivity activity) {
      super();
      this.activity = activity;
   }
}
