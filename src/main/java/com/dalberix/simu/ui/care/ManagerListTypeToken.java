/*
 * Gson TypeToken capturing ArrayList<ManagerBaseInfo>; loadManagers passes its getType() to
 * TypedParser for the manager list reply.
 */
package com.dalberix.simu.ui.care;

import com.google.gson.reflect.TypeToken;
import com.dalberix.simu.entity.manager.ManagerBaseInfo;

import java.util.ArrayList;

class ManagerListTypeToken extends TypeToken<ArrayList<ManagerBaseInfo>> {
	final CareFragment owner;

	ManagerListTypeToken(CareFragment careFragment) {
		owner = careFragment;
	}
}
