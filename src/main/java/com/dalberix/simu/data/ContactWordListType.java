package com.dalberix.simu.data;

import com.google.gson.reflect.TypeToken;
import com.dalberix.simu.entity.consult.LeavePhoneWord;

import java.util.List;

// Captures the generic list type for JSON parsing.
final class ContactWordListType extends TypeToken<List<LeavePhoneWord>> {
}
