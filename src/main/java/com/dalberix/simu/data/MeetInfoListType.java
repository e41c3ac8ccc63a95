package com.dalberix.simu.data;

import com.google.gson.reflect.TypeToken;
import com.dalberix.simu.entity.my.MeetInfoBean;

import java.util.List;

// Captures the generic list type for JSON parsing.
final class MeetInfoListType extends TypeToken<List<MeetInfoBean>> {
}
