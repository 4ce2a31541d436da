package com.oppo.mobad.api.listener;

/** Stand-in for the OPPO SDK's banner listener. */
public interface IBannerAdListener {
	void onAdShow();

	void onAdReady();

	void onAdFailed(String message);

	void onAdClose();

	void onAdClick();
}
