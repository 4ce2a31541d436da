package com.oppo.mobad.api;

import android.content.Context;
import android.util.Log;

/** Stand-in for the OPPO ad SDK's manager (an ad service, not rebuilt here). */
public class MobAdManager {
	/** Set by tests only: while not null, every ad load fails with this message. */
	public static String failMessage;
	private static final MobAdManager manager = new MobAdManager();

	public static MobAdManager getInstance() {
		return manager;
	}

	public void init(Context ctx, String appId, InitParams params) {
		Log.d("MobAdManager", "init " + appId + " debug:" + params.debug);
	}

	public void init(Context ctx, String appId) {
		init(ctx, appId, new InitParams.Builder().build());
	}

	public void exit(Context ctx) {
		Log.d("MobAdManager", "exit");
	}
}
