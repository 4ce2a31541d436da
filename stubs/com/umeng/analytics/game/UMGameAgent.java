package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

/** Stand-in for the analytics agent (an analytics service): each event and level goes to the log. */
public class UMGameAgent {
	public static final String TAG = "UMGameAgent";

	public static void onEvent(Context ctx, String event) {
		Log.d(TAG, "onEvent " + event);
	}

	public static void startLevel(String level) {
		Log.d(TAG, "startLevel " + level);
	}

	public static void finishLevel(String level) {
		Log.d(TAG, "finishLevel " + level);
	}

	public static void failLevel(String level) {
		Log.d(TAG, "failLevel " + level);
	}
}
