package com.util;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.callevex.manager.ISdk;

/** The game's calls into Android, as JsUtil hands them on. */
public class JniUtil extends JniCall {
	public static final int SHOW_BANNER = 1;
	public static final int CLOSE_BANNER = 2;
	public static final int SHOW_SPOT = 3;
	public static final int SHOW_SPLASH = 4;

	private final Activity act;
	private final ISdk sdk;
	private final FrameLayout adContainer;

	private JniUtil(Activity act, ISdk sdk) {
		this.act = act;
		this.sdk = sdk;
		adContainer = new FrameLayout(act);
		act.addContentView(adContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/** Lays the ad container over the activity's game and makes it the open bridge. */
	public static void open(Activity act, ISdk sdk) {
		open = new JniUtil(act, sdk);
	}

	/** Runs the ad call of that tag on the UI thread, as JavaScript calls arrive on the engine's. */
	public void jniCall(final int tag) {
		act.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				switch (tag) {
				case SHOW_BANNER:
					sdk.showBanner(adContainer);
					break;
				case CLOSE_BANNER:
					sdk.closeBanner(adContainer);
					break;
				case SHOW_SPOT:
					sdk.showSpot(adContainer);
					break;
				case SHOW_SPLASH:
					sdk.showSplash(adContainer);
					break;
				default:
					Log.d("JniUtil", "jniCall: unknown tag " + tag);
				}
			}
		});
	}

	public void jniLevel(String level_starttime, int level, int stat) {
	}

	public void callPay(int tag) {
	}
}
