/*
 * Steers each ad load through the stubs' 500 ms delay and shared fail message, then checks the
 * layout's children, the dialogs shown and the reload logs.
 */
package org.apache.http.s;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.callevex.GameActivity;
import com.callevex.sdk.MyLinearLayout;
import com.oppo.mobad.api.MobAdManager;
import com.oppo.mobad.api.ad.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/** The banner provider CCOppo through MyLinearLayout, and the interstitial provider SSOppo. */
@RunWith(RobolectricTestRunner.class)
public class ProvidersTest {
	Activity act;

	@Before
	public void start() {
		MobAdManager.failMessage = null;
		// The static spot would otherwise keep the provider an earlier test built.
		SSOppo.spot = null;
		act = Robolectric.buildActivity(GameActivity.class).setup().get();
		// MySDK.init's interstitial preload answers first
		step(500);
	}

	static void step(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	@Test
	public void layoutHoldsOneLoadedBannerAndReplacesAFailedOne() {
		MyLinearLayout layout = new MyLinearLayout(act);
		layout.invalidateCheckAd(act);
		step(500);
		assertEquals(1, layout.getChildCount());
		assertEquals(View.VISIBLE, layout.getChildAt(0).getVisibility());

		// The second call clears the loaded banner and asks the provider again; failing that load
		// with error 2000 must put a new view in its place, and the next 500 ms load turns that
		// view visible.
		layout.invalidateCheckAd(act);
		assertEquals(1, layout.getChildCount());
		View failing = layout.getChildAt(0);
		MobAdManager.failMessage = "error 2000";
		step(500);
		MobAdManager.failMessage = null;
		View replacement = layout.getChildAt(0);
		assertNotSame(failing, replacement);
		step(500);
		assertEquals(View.VISIBLE, replacement.getVisibility());
	}

	@Test
	public void interstitialShowsOnceLoadedForTheCallingActivity() {
		// The ad is asked for before it has loaded, and the dialog appears only once the 500 ms
		// load answers.
		SSOppo.getInstance(act).show(act);
		assertNull(ShadowDialog.getLatestDialog());
		step(500);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());

		// A second activity must get a provider bound to that activity, with a new InterstitialAd
		// rather than the first one.
		InterstitialAd first = SSOppo.spot.iad;
		Activity second = Robolectric.buildActivity(GameActivity.class).setup().get();
		SSOppo.getInstance(second).show(second);
		assertSame(second, SSOppo.spot.ctx);
		assertNotSame(first, SSOppo.spot.iad);
	}

	@Test
	public void interstitialReloadsOnlyOnError1003() {
		// The 1200 ms step leaves room for two 500 ms loads: failing with error 2000 logs no
		// reload, while error 1003 logs two.
		MobAdManager.failMessage = "error 2000";
		SSOppo.getInstance(act).show(act);
		step(1200);
		assertEquals(0, reloads());
		MobAdManager.failMessage = "error 1003";
		SSOppo.getInstance(act).show(act);
		step(1200);
		assertEquals(2, reloads());
	}

	/**
	 * Counts the provider's reload lines under the tag Oppo-my.
	 */
	static long reloads() {
		return ShadowLog.getLogsForTag("Oppo-my").stream().filter(item -> item.msg.equals("spot fail loadAD")).count();
	}
}
