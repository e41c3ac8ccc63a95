package com.dalberix.util;

import com.google.a.j;
import com.google.a.q;

class GsonHolder {
	/**
	 * Created once when the class loads. getGson() hands out this same object.
	 */
	static final j gson = new j();
	
	private static q parser = new q();
}
