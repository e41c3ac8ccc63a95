/*
 * Gson TypeToken capturing ArrayList<MyFund>; loadFunds passes its getType() to TypedParser for
 * the fund list reply.
 */
package com.dalberix.simu.ui.care;

import com.google.gson.reflect.TypeToken;
import com.dalberix.simu.entity.fund.MyFund;

import java.util.ArrayList;

/**
 * 用于列表数据转换
 */
class FundListTypeToken extends TypeToken<ArrayList<MyFund>> {
	final CareFragment owner;

	FundListTypeToken(CareFragment careFragment) {
		owner = careFragment;
	}
}
