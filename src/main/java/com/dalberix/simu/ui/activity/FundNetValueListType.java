package com.dalberix.simu.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.dalberix.simu.entity.fund.FundNetValue;

import java.util.ArrayList;

/**
 * Subclassing TypeToken keeps the generic ArrayList<FundNetValue> type available to Gson at
 * runtime.
 */
class FundNetValueListType_1 extends TypeToken<ArrayList<FundNetValue>> {
   
   final FundDetailActivity activity;
   
   FundNetValueListType_1(FundDetailActivity activity) {
      super();
      this.activity = activity;
   }
}
