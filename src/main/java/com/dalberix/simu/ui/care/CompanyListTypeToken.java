/*
 * Gson TypeToken capturing ArrayList<CompanyBaseInfo>; loadCompanies hands its getType() to
 * TypedParser for the company list reply.
 */
package com.dalberix.simu.ui.care;

import com.google.gson.reflect.TypeToken;
import com.dalberix.simu.entity.company.CompanyBaseInfo;

import java.util.ArrayList;

class CompanyListTypeToken extends TypeToken<ArrayList<CompanyBaseInfo>> {
	final CareFragment owner;

	CompanyListTypeToken(CareFragment careFragment) {
		owner = careFragment;
	}
}
