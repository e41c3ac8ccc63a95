package com.dalberix.simu.data;

import com.google.gson.reflect.TypeToken;

import java.util.List;

// Captures the generic list type for JSON parsing.
final class StringListType extends
		TypeToken<List<String>> {
}
