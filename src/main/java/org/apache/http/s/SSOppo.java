/*
 * Shows an OPPO interstitial ad for the current Activity. getInstance keeps one cached instance
 * and rebuilds it when a different Activity asks. The constructor lays a full-screen
 * RelativeLayout over that Activity's content. show creates the InterstitialAd once per instance
 * and then requests a load on every call. The ad's listener displays the ad when ready and reloads
 * after a failure whose message contains 1003. preload does nothing.
 */
package org.apache.http.s;

import android.app.Activity;
import android.util.Log;
import android.widget.RelativeLayout;

import com.oppo.mobad.api.MobAdManager;
import com.oppo.mobad.api.ad.InterstitialAd;
import com.oppo.mobad.api.listener.IInterstitialAdListener;
import com.callevex.entry.AdIdModel;
import com.callevex.sdk.MySDK;
import com.callevex.util.PChannel;

public class SSOppo implements ISpt {

	static SSOppo spot = null;
	/**
	 * Static, and overwritten each time an instance creates its first ad.
	 */
	static AdIdModel ai = null;
	Activity ctx;
	InterstitialAd iad;
	RelativeLayout adContainer;

	private SSOppo(Activity ctx) {
		this.ctx = ctx;
		// isEffective always returns true, so the container is always added to the Activity.
		if (isEffective(ctx)) {
			adContainer = new RelativeLayout(ctx);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
			ctx.addContentView(adContainer, params);
		}
	}

	void log(final String msg) {
		Log.d("Oppo-my", msg);
	}

	/**
	 * The instance is rebuilt, with a new ad, when another Activity asks for it.
	 */
	public static SSOppo getInstance(final Activity context) {
		// Compares by reference, so only the same Activity object reuses the cached instance.
		if (spot == null || spot.ctx != context) {
			spot = new SSOppo(context);
		}
		return spot;
	}

	public static boolean isEffective(Activity ctx) {
		return true;
	}

	@Override
	public void preload(Activity ctx) {
	}

	public void show(final Activity ctx) {
		if (isEffective(ctx)) {
			log("spot show");
			if (iad == null) {
				try {
					ai = MySDK.getIdModel(PChannel.TAG_OPPO);
					MobAdManager.getInstance().init(ctx, ai.getAppid());
					iad = new InterstitialAd(ctx, ai.getSpoid());
					iad.setAdListener(new IInterstitialAdListener() {
						public void onAdShow() {
							log("spot-onAdShow");
						}

						public void onAdReady() {
							// Shows the ad as soon as a load completes, so each show call leads to
							// a display once loading succeeds.
							if (iad != null) {
								iad.showAd();
							}
							log("spot-onAdReady");
						}

						public void onAdFailed(String msg) {
							log("spot-onAdFailed:" + msg);
							// error 1003: retry loading
							if(msg.indexOf("1003") != -1){
								iad.loadAd();
								log("spot fail loadAD");
							}
						}

						public void onAdClick() {
						}

						public void onAdClose() {
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Runs on every call, including the first, so each show requests a fresh load.
			iad.loadAd();
		}
	}
}
