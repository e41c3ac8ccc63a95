package com.dalberix.simu.data;

import com.google.gson.reflect.TypeToken;
import com.dalberix.simu.entity.fund.FundFenHongBean;

import java.util.List;

// Captures the generic list type for JSON parsing.
final class FundDividendListType extends
		TypeToken<List<FundFenHongBean>> {
}
