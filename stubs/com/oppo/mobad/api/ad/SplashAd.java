package com.oppo.mobad.api.ad;

import android.app.Activity;
import android.widget.TextView;

import com.oppo.mobad.api.listener.ISplashAdListener;
import com.oppo.mobad.api.params.SplashAdParams;

/**
 * Stand-in for the OPPO splash ad: once loaded it shows its title and description in the
 * activity, then ends after SHOW_TIME ms.
 */
public class SplashAd extends StubAd {
	static final long SHOW_TIME = 3000;
	private final Activity act;
	private final ISplashAdListener listener;
	private final SplashAdParams params;

	public SplashAd(Activity act, String posId, ISplashAdListener listener, SplashAdParams params) {
		this.act = act;
		this.listener = listener;
		this.params = params;
		load();
	}

	@Override
	void onLoaded() {
		TextView text = new TextView(act);
		text.setText(params.getTitle() + "\n" + params.getDesc());
		act.setContentView(text);
		listener.onAdShow();
		handler.postDelayed(listener::onAdDismissed, SHOW_TIME);
	}

	@Override
	void onFailed(String message) {
		listener.onAdFailed(message);
	}
}
