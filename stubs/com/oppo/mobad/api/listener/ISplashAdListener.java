package com.oppo.mobad.api.listener;

/** Stand-in for the OPPO SDK's splash listener. */
public interface ISplashAdListener {
	void onAdShow();

	void onAdFailed(String message);

	void onAdClick();

	void onAdDismissed();
}
