/*
 * Gson type token that captures the generic type ArrayList<ManagerSearchBean>, so that parsing can
 * produce a typed list despite type erasure.
 */
package com.dalberix.simu.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.dalberix.simu.entity.search.ManagerSearchBean;

import java.util.ArrayList;

class ManagerSearchBeanListTypeToken extends TypeToken<ArrayList<ManagerSearchBean>> {
  final ManagerListActivity activity;

  ManagerSearchBeanListTypeToken(ManagerListActivity activity) {
    this.activity = activity;
  }
}
