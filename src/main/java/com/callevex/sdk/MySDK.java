package com.callevex.sdk;

import android.app.Activity;

import com.callevex.entry.AdIdModel;
import com.callevex.manager.ISdk;
import com.callevex.manager.OppoSdkN;
import com.util.JniUtil;

/** The start: the game's activity calls init in onCreate and onDestroy in its onDestroy. */
public class MySDK {
	private static ISdk sdk;

	public static void init(Activity act) {
		Configure.l = act.getApplicationContext();
		sdk = OppoSdkN.getInstance();
		sdk.init(act);
		// showSpot needs the interstitial that loadSpot creates
		sdk.loadSpot();
		JniUtil.open(act, sdk);
	}

	/** The ad ids of a channel, read from the settings under its tag. */
	public static AdIdModel getIdModel(String tag) {
		return new AdIdModel(Configure.getConfigParams(Configure.l, tag + ".appid"),
				Configure.getConfigParams(Configure.l, tag + ".bid"),
				Configure.getConfigParams(Configure.l, tag + ".spoid"),
				Configure.getConfigParams(Configure.l, tag + ".spsid"));
	}

	public static void onDestroy() {
		if (sdk != null) {
			sdk.onDestory();
		}
	}
}
