/*
 * Gson TypeToken that carries the full type ArrayList<CompanySearchBean>, so JSON can be parsed
 * into that list type despite erasure.
 */
package com.dalberix.simu.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.dalberix.simu.entity.search.CompanySearchBean;

import java.util.ArrayList;

class CompanySearchListType extends TypeToken<ArrayList<CompanySearchBean>> {
   
   final CompanyListActivity activity;
   
   CompanySearchListType(CompanyListActivity activity) {
      super();
      this.activity = activity;
   }
}
