package com.oppo.mobad.api.listener;

/** Stand-in for the OPPO SDK's interstitial listener. */
public interface IInterstitialAdListener {
	void onAdShow();

	void onAdReady();

	void onAdFailed(String message);

	void onAdClick();

	void onAdClose();
}
