package com.util;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.billing.BillingService;
import com.callevex.manager.ISdk;
import com.umeng.analytics.game.UMGameAgent;

/** The game's calls into Android, as JsUtil hands them on. */
public class JniUtil extends JniCall {
	public static final int SHOW_BANNER = 1;
	public static final int CLOSE_BANNER = 2;
	public static final int SHOW_SPOT = 3;
	public static final int SHOW_SPLASH = 4;
	public static final int LEVEL_START = 1;
	public static final int LEVEL_FINISH = 2;
	public static final int LEVEL_FAIL = 3;
	public static final int PAY_PAID = 1;
	public static final int PAY_NOT_PAID = 2;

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

	/** Reports the level's state (LEVEL_START, LEVEL_FINISH or LEVEL_FAIL) to the analytics agent. */
	public void jniLevel(String level_starttime, int level, int stat) {
		Log.d("JniUtil", "jniLevel " + level + " stat " + stat + " started " + level_starttime);
		String name = String.valueOf(level);
		switch (stat) {
		case LEVEL_START:
			UMGameAgent.startLevel(name);
			break;
		case LEVEL_FINISH:
			UMGameAgent.finishLevel(name);
			break;
		case LEVEL_FAIL:
			UMGameAgent.failLevel(name);
			break;
		default:
			Log.d("JniUtil", "jniLevel: unknown stat " + stat);
		}
	}

	/** Pays for item tag, then tells the game: cpp_Calljs(PAY_PAID or PAY_NOT_PAID, tag). */
	public void callPay(int tag) {
		JsUtil.callJs(BillingService.pay(act, tag) ? PAY_PAID : PAY_NOT_PAID, tag);
	}
}
