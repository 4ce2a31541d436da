/*
 * Banners here come from no ad server, unlike OPPO's SDK: a timed load only reveals an orange
 * view.
 */
package com.oppo.mobad.api.ad;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.oppo.mobad.api.listener.IBannerAdListener;

/** Stand-in for the OPPO banner ad: its view is a plain orange block that shows once loaded. */
public class BannerAd extends StubAd {
	private final View view;
	private IBannerAdListener listener;

	public BannerAd(Activity act, String posId) {
		view = new View(act);
		view.setBackgroundColor(Color.rgb(255, 140, 0));
		view.setMinimumHeight(120);
		view.setVisibility(View.INVISIBLE);
	}

	public void setAdListener(IBannerAdListener listener) {
		this.listener = listener;
	}

	public View getAdView() {
		return view;
	}

	public void loadAd() {
		load();
	}

	@Override
	void onLoaded() {
		view.setVisibility(View.VISIBLE);
		if (listener != null) {
			listener.onAdReady();
			listener.onAdShow();
		}
	}

	@Override
	void onFailed(String message) {
		if (listener != null) {
			listener.onAdFailed(message);
		}
	}
}
