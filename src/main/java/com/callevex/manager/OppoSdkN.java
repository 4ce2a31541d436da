/*
 * Wraps the OPPO mobile ad SDK as a singleton ISdk for banner, interstitial and splash ads, and
 * reports each ad event to Umeng analytics when the isAdCount switch is on. init must run first,
 * since it stores the activity, the ad ids and the banner container that the other methods use.
 * Banner and interstitial failures whose message contains one of the listed codes schedule a
 * delayed reload on a shared Handler, capped per show call by a count read from Configure. The
 * times field is set by both showBanner and showSpot, and loadSpot skips requests made within 3
 * seconds of either.
 */
package com.callevex.manager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.oppo.mobad.api.InitParams;
import com.oppo.mobad.api.MobAdManager;
import com.oppo.mobad.api.ad.BannerAd;
import com.oppo.mobad.api.ad.InterstitialAd;
import com.oppo.mobad.api.ad.SplashAd;
import com.oppo.mobad.api.listener.IBannerAdListener;
import com.oppo.mobad.api.listener.IInterstitialAdListener;
import com.callevex.entry.AdIdModel;
import com.callevex.sdk.Configure;
import com.callevex.sdk.MySDK;
import com.callevex.util.PChannel;
import com.umeng.analytics.game.UMGameAgent;

@SuppressLint("NewApi")
public class OppoSdkN implements ISdk {

	/**
	 * getInstance has no locking, so calls should come from a single thread such as the UI thread.
	 */
	private static OppoSdkN oppo;

	private Activity mAct;

	boolean close;
	boolean isAdCount = true;

	RelativeLayout bannerLayout;

	private OppoSdkN() {
		super();
	}

	public static OppoSdkN getInstance() {
		if (oppo == null) {
			oppo = new OppoSdkN();
		}
		return oppo;
	}

	private AdIdModel ai;
	@Override
	public void init(Activity act) {
		mAct = act;
		ai = MySDK.getIdModel(PChannel.TAG_OPPO);
		InitParams initParams = new InitParams.Builder().setDebug(false).build();
		MobAdManager.getInstance().init(act, ai.getAppid(), initParams);
		// Read again in each showBanner, so a changed config takes effect on the next banner.
		isAdCount = Configure.isOpen(mAct, "isAdCount");
		bannerLayout = new RelativeLayout(mAct);
		bannerLayout.setGravity(Gravity.CENTER_HORIZONTAL);
	}

	static void log(String msg) {
		Log.d("Oppo-my", msg);
	}

	/**
	 * Every ad event passes through here; with isAdCount false nothing is sent.
	 */
	void showAdCount(String event) {
		if (isAdCount) {
			UMGameAgent.onEvent(mAct, event);
		}

	}
	
	int bannerLoad = 0;
	int bannerMaxLoad = 0;

	@Override
	public void showBanner(ViewGroup viewGroup) {
		times = System.currentTimeMillis();
		isAdCount = Configure.isOpen(mAct, "isAdCount");
		// Remote codes replace the defaults only when the list has at least two entries; a value
		// holding one code, such as 1005, gives a one-element array and the three default codes
		// stay.
		String[] codess = Configure.getConfigParams(mAct, "codes").split(",");
		if (codess.length>1) {
			codes = codess;
		}
		
		showAdCount("ad_banner_start");
		// A missing or non-positive bMaxLaod falls back to 5, and the counter is reset so each
		// show call starts a fresh retry budget.
		int mxload = Configure.getInt(mAct, "bMaxLaod");
		if (mxload<=0) {
			mxload = 5;
		}
		bannerMaxLoad = mxload;
		bannerLoad = 0;
		
		final AdIdModel ai = MySDK.getIdModel(PChannel.TAG_OPPO);
		// Each call replaces the previous banner and destroys it first, because closeBanner only
		// detaches the listener and views.
		if (bannerAd!=null) {
			bannerAd.destroyAd();
		}
		bannerAd = new BannerAd(mAct,ai.getBid());
		bannerAd.setAdListener(new IBannerAdListener() {
			
			@Override
			public void onAdShow() {
				log("banner onAdShow");
				showAdCount("ad_banner_finish");
			}
			
			@Override
			public void onAdReady() {
				log("banner onAdReady");
				showAdCount("ad_banner_ready");
				bannerLoad = 0;
			}
			
			@Override
			public void onAdFailed(String message) {
				log("banner onAdFailed:"+message+"  "+bannerLoad);
				showAdCount("ad_banner_fail");
				bannerLoad++;
				// With the limit at 5, failures one to five may retry and the sixth stops; ready,
				// click and close reset the count.
				if (bannerLoad>bannerMaxLoad) {
					return;
				}
				// retry later only for the listed error codes
				for (String code : codes) {
					if (message.indexOf(code)!=-1) {
						// Retries are spaced out: a matching failure within 7000 ms of the last
						// scheduled retry is dropped, and a scheduled one fires 8000 ms later
						// through bannerRun.
						if (System.currentTimeMillis()-btimes>7000) {
							btimes = System.currentTimeMillis();
							ayncLoadBanner(8000);
						}
						break;
					}
				}
			}
			
			@Override
			public void onAdClose() {
				showAdCount("ad_banner_close");
				log("banner onAdClose");
				bannerLoad = 0;
			}
			
			@Override
			public void onAdClick() {
				log("banner onAdClick");
				showAdCount("ad_banner_click");
				bannerLoad = 0;
			}
		});
		View adView = bannerAd.getAdView();
		log("show banner");
		// When the SDK returns a view, it replaces anything in the banner container and the host
		// and is placed full width at the bottom; errors while adding are swallowed, and loading
		// still goes ahead.
		if (adView!=null) {
			bannerLayout.removeAllViews();
			viewGroup.removeAllViews();
			try {
				FrameLayout.LayoutParams adparam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
						FrameLayout.LayoutParams.WRAP_CONTENT);
				adparam.bottomMargin = 0;
				adparam.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
				bannerLayout.addView(adView);
				viewGroup.addView(bannerLayout, adparam);
			}catch (Exception e) {
			}
		}
		bannerAd.loadAd();
	}
	
	
	Handler handler = new Handler();
	long btimes = 0;
	
	private void ayncLoadSpot(long delay) {
		handler.postDelayed(spotRun, delay);
	}
	
	/**
	 * Clears isLoadShow, so a retried interstitial is only cached as ready and not shown; it does
	 * nothing once onDestory has set iad to null.
	 */
	Runnable spotRun = new Runnable() {
		@Override
		public void run() {	
			if (iad!=null) {
				isLoadShow = false;
				iad.loadAd();
				showAdCount("ad_spot_request");
				log("spot fail loadAD");
			}
		}		
	};
	
	Runnable bannerRun = new Runnable() {
		@Override
		public void run() {	
			if (bannerAd!=null) {
				bannerAd.loadAd();
				showAdCount("ad_banner_request");
			}
		}		
	};
	
	private void ayncLoadBanner(long delay) {
		handler.postDelayed(bannerRun, delay);
	}
	
	
	boolean isBounds = false;
	public void expandViewTouchDelegate(final View view,final int top,final int bottom,final int left,final int right) {

		((View) view.getParent()).post(new Runnable() {
			@Override
			public void run() {
				Rect bounds = new Rect();
				view.setEnabled(true);
				view.getHitRect(bounds);

				bounds.top -= top;
				bounds.bottom += bottom;
				bounds.left -= left;
				bounds.right += right;

				TouchDelegate touchDelegate = new TouchDelegate(bounds, view);
				if (View.class.isInstance(view.getParent())) {
					((View) view.getParent()).setTouchDelegate(touchDelegate);
				}
			}
		});
	}

	@Override
	public void closeBanner(ViewGroup viewGroup) {
			if (bannerAd!=null) {
				// Dropping the listener and the pending retry stops further counting and reloading of
				// this banner.
				bannerAd.setAdListener(null);
				handler.removeCallbacks(bannerRun);
			}
			bannerLayout.removeAllViews();
			viewGroup.removeAllViews();

	}

	@Override
	public void showSplash(ViewGroup view) {
		log("====showSplash=====");
		mAct.startActivity(new Intent(mAct,OppoSplash.class));
	}
	

	@Override
	public void loadSpot() {
		countLoad = 0;
		// The interstitial and its listener are built once and reused; showSpot depends on this
		// having run, since it calls iad without a null check.
		if (iad==null) {
			iad = new InterstitialAd(mAct, ai.getSpoid());
			iad.setAdListener(new IInterstitialAdListener() {

				@Override
				public void onAdShow() {
					isReady = false;
					showAdCount("ad_spot_finish");
					log("spot-onAdShow");
				}

				@Override
				public void onAdReady() {
					isReady = true;
					countLoad = 0;
					showAdCount("ad_spot_ready");
					// isLoadShow is set only by showSpot, so an ad that showSpot requested is
					// shown as soon as it arrives.
					if (isLoadShow) {
						iad.showAd();
						isLoadShow = false;
					}
					log("spot-onAdReady");
				}

				@Override
				public void onAdFailed(String message) {
					log("spot-onAdFailed:"+message+"  "+countLoad);
					showAdCount("ad_spot_fail");
					countLoad++;
					if (countLoad>spotMaxLoad) {
						return;
					}
					for (String code : codes) {
						if (message.indexOf(code)!=-1) {
							// Interstitial retries use a shorter window: at most one per 800 ms,
							// each fired after 1000 ms, up to spotMaxLoad failures. spotMaxLoad
							// starts at 10 until showSpot reads sMaxLaod.
							if (System.currentTimeMillis()-stimes>800) {
								stimes = System.currentTimeMillis();
								ayncLoadSpot(1000);
							}
							break;
						}
					}
					isReady = false;
				}

				@Override
				public void onAdClick() {
					showAdCount("ad_spot_click");
				}

				@Override
				public void onAdClose() {
					log("loadAd spot-onAdClose");
					showAdCount("ad_spot_close");
					showAdCount("ad_spot_request");
					isLoadShow = false;
					// Requests the next interstitial right after close, so a later showSpot can
					// show it at once.
					iad.loadAd();
				}
			});
		}
		if (!isReady) {
			// Skips the request within 3000 ms of the last showBanner or showSpot call.
			if (System.currentTimeMillis()-times>3000) {
				log("loadAd spot");
				showAdCount("ad_spot_request");
				isLoadShow = false;
				iad.loadAd();
			}
		}
	}
	

	@Override
	public void showSpot(ViewGroup viewGroup) {
		times = System.currentTimeMillis();
		
		log("show spot isReady:"+isReady);
		showAdCount("ad_spot_start");
		if (isReady) {
			iad.showAd();
		}else {
			// When no ad is ready, the retry budget is reset from sMaxLaod (default 5) and the
			// load is flagged to show in onAdReady.
			int mxload = Configure.getInt(mAct, "sMaxLaod");
			if (mxload<=0) {
				mxload = 5;
			}
			spotMaxLoad = mxload ;
			countLoad = 0;
			isLoadShow = true;
			iad.loadAd();
		}
	}
	
	
	private BannerAd bannerAd;
	
	private InterstitialAd iad;
	private SplashAd mSplashAd;
	String[] codes = {"1005","1013","1003"};
	boolean isReady = false;
	boolean isLoadShow = false;
	int countLoad = 0;

	int spotMaxLoad = 10;
	long stimes = 0;
	long times = 0;
	@Override
	public void onDestory() {
		// Releases each ad and shuts the SDK down; any exception is swallowed, so teardown does
		// not throw.
		try {
			if (bannerAd!=null) {
				bannerAd.destroyAd();
				bannerAd = null;
				handler.removeCallbacks(bannerRun);
				handler.removeCallbacks(spotRun);
			}
			if (iad!=null) {
				iad.destroyAd();
				iad = null;
				isReady = false;
			}
			if (mSplashAd!=null) {
				mSplashAd.destroyAd();
				mSplashAd = null;
			}
			MobAdManager.getInstance().exit(mAct);
		} catch (Exception e) {
			
		}
	}


	private void removeAd(final ViewGroup view, boolean isDelay) {
		log("removeAd splashad isDelay:"+isDelay);
		if (!isDelay) {
			view.removeAllViews();
		}else{
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					view.removeAllViews();
				}
			},5000);
		}
	}

}
