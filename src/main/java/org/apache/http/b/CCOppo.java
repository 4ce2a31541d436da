/*
 * Shows an OPPO banner inside a MyLinearLayout. invalidateAd delegates to invalidateBd. That
 * method initialises the ad manager once per object, destroys any earlier banner, and builds a new
 * one for the Activity. It then attaches the banner's view and loads it. On a load failure, the
 * listener hands control back to the layout through invalidateCheckAd.
 */
package org.apache.http.b;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import com.oppo.mobad.api.MobAdManager;
import com.oppo.mobad.api.ad.BannerAd;
import com.oppo.mobad.api.listener.IBannerAdListener;
import com.callevex.entry.AdIdModel;
import com.callevex.sdk.MyLinearLayout;
import com.callevex.sdk.MySDK;
import com.callevex.util.PChannel;

public class CCOppo extends IBa {

	BannerAd bannerAd;
	/**
	 * Guards the manager init, so it runs once per CCOppo instance rather than on every refresh.
	 */
	boolean isInit = false;

	public void invalidateBd(final Context ctx, final MyLinearLayout adlayout) {
		final AdIdModel ai = MySDK.getIdModel(PChannel.TAG_OPPO);

		if (!isInit) {
			isInit = true;
			MobAdManager.getInstance().init(ctx, ai.getAppid());
		}
		// Destroying the previous banner first keeps at most one live banner per instance.
		if(bannerAd != null){
			bannerAd.destroyAd();
			bannerAd = null;
		}
		log("show banner");
		// ctx must be an Activity, or this cast throws ClassCastException.
		bannerAd = new BannerAd((Activity)ctx, ai.getBid());

		IBannerAdListener listener = new IBannerAdListener() {
			public void onAdShow() {
				log("onAdShow");
			}

			public void onAdReady() {
				log("onAdReady");
			}

			public void onAdFailed(String msg) {
				log("onAdFailed" + msg);
				adlayout.invalidateCheckAd(ctx);
			}

			public void onAdClick() {
				log("onAdClick");
			}

			public void onAdClose() {
			}
		};

		bannerAd.setAdListener(listener);

		View adView = bannerAd.getAdView();
		// The view is attached only when it exists, but loadAd is requested in either case.
		if (adView != null) {
			adlayout.addView(adView);
		}
		bannerAd.loadAd();
	}

	void log(final String msg) {
		Log.d("Oppo-my", msg);
	}

	@Override
	public void invalidateAd(Context ctx, MyLinearLayout adlayout) throws Exception {
		invalidateBd(ctx, adlayout);
	}

	public static boolean isEffective(Activity ctx) {
		return true;
	}
}
