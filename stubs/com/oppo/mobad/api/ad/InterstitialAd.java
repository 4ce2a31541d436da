/*
 * Unlike OPPO's SDK, which downloads its ads, a timed load here only readies a plain dialog.
 */
package com.oppo.mobad.api.ad;

import android.app.Activity;
import android.app.AlertDialog;

import com.oppo.mobad.api.listener.IInterstitialAdListener;

/** Stand-in for the OPPO interstitial ad: a loaded ad shows as a plain dialog, once. */
public class InterstitialAd extends StubAd {
	private final Activity act;
	private IInterstitialAdListener listener;
	private boolean loaded;

	public InterstitialAd(Activity act, String posId) {
		this.act = act;
	}

	public void setAdListener(IInterstitialAdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		load();
	}

	public void showAd() {
		if (!loaded) {
			return;
		}
		loaded = false;
		AlertDialog dialog = new AlertDialog.Builder(act).setTitle("Ad").setMessage("OPPO interstitial")
				.setPositiveButton("Close", null).create();
		dialog.setOnDismissListener(d -> listener.onAdClose());
		dialog.show();
		listener.onAdShow();
	}

	@Override
	void onLoaded() {
		loaded = true;
		listener.onAdReady();
	}

	@Override
	void onFailed(String message) {
		listener.onAdFailed(message);
	}
}
