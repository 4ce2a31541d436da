package com.util;

import android.content.Context;
import android.content.SharedPreferences;

/** Holds the open bridge to the game, and the preferences where the game keeps its flags. */
public class JniCall {
	static JniCall open;

	public static JniCall getOpen() {
		return open;
	}

	public static SharedPreferences getShare(Context ctx) {
		return ctx.getSharedPreferences("game", Context.MODE_PRIVATE);
	}
}
