package com.oppo.mobad.api.ad;

import android.os.Handler;
import android.os.Looper;

import com.oppo.mobad.api.MobAdManager;

/**
 * Part of the OPPO ad SDK stand-in: ads come from no server, so a load answers on the main looper
 * after LOAD_DELAY ms, failed with MobAdManager.failMessage while tests set one.
 */
abstract class StubAd {
	static final long LOAD_DELAY = 500;
	final Handler handler = new Handler(Looper.getMainLooper());

	void load() {
		handler.postDelayed(() -> {
			if (MobAdManager.failMessage != null) {
				onFailed(MobAdManager.failMessage);
			} else {
				onLoaded();
			}
		}, LOAD_DELAY);
	}

	abstract void onLoaded();

	abstract void onFailed(String message);

	public void destroyAd() {
		handler.removeCallbacksAndMessages(null);
	}
}
