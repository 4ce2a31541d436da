/*
 * Full-screen activity that fetches an OPPO splash ad on creation and closes itself when the ad
 * fails, is dismissed or cannot be built. The title comes from the app_name string resource, and
 * the ad gets 3000 ms to load.
 */
package com.callevex.manager;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import com.oppo.mobad.api.ad.SplashAd;
import com.oppo.mobad.api.listener.ISplashAdListener;
import com.oppo.mobad.api.params.SplashAdParams;
import com.callevex.sdk.MySDK;
import com.callevex.util.PChannel;
import com.callevex.util.Utils;

public class OppoSplash extends Activity {
	
	private static final int FETCH_TIME_OUT = 3000;
	private static String APP_TITLE = "OPPO广告联盟";
	private static String APP_DESC = "让天下没有难做的广告";
	
	private SplashAd mSplashAd;  
	OppoSplash mAct; 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	 
		mAct = this;
		showSplash();
	}
	
	public void showSplash() {
		APP_TITLE = Utils.getString(mAct, Utils.getStringId(mAct, "app_name"));
		APP_DESC = "经典趣味休闲小游戏";
		
		try {
			SplashAdParams splashAdParams = new SplashAdParams.Builder().setFetchTimeout(FETCH_TIME_OUT).setTitle(APP_TITLE).setDesc(APP_DESC).build();
			mSplashAd = new SplashAd(mAct, MySDK.getIdModel(PChannel.TAG_OPPO).getSpsid(), new ISplashAdListener() {
				@Override
				public void onAdShow() {
				}

				@Override
				public void onAdFailed(String s) {
					finish();
				}

				@Override
				public void onAdClick() {
				}

				@Override
				public void onAdDismissed() {
					finish();
				}
			}, splashAdParams);
		} catch (Exception e) {
			finish();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back and Home key events are consumed here instead of closing the splash, so it ends
		// through the ad callbacks.
		if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void finish() {  
        super.finish();  
        try {
			// Fades between this activity and the next one; if this throws, the default transition
			// stays.
			overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
		} catch (Exception e) {}
    }  
	
	@Override
	protected void onDestroy() {
		// mSplashAd stays null if the constructor threw, hence the check.
		if (mSplashAd != null) {
			mSplashAd.destroyAd();
		}
		super.onDestroy();
	}
}
