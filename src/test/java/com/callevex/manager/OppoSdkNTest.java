/*
 * Drives OppoSdkN through the bridge with Robolectric. Each test builds a GameActivity, whose
 * MySDK.init opens JniUtil and preloads an interstitial, then calls JsUtil.callAndroid with a
 * JniUtil tag and advances the main looper. Results are read from the analytics events the
 * UMGameAgent stub logs, from the views under the ad container, and from the dialogs and started
 * activities Robolectric records. Stub ads answer 500 ms after a load, so step(500) is the usual
 * wait for one load.
 */
package com.callevex.manager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.callevex.GameActivity;
import com.oppo.mobad.api.MobAdManager;
import com.util.JniUtil;
import com.util.JsUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OppoSdkNTest {
	ActivityController<GameActivity> game;

	@Before
	public void start() throws Exception {
		// The singleton field oppo is cleared by reflection so that each test builds a fresh
		// OppoSdkN instead of reusing the one an earlier test built.
		Field oppo = OppoSdkN.class.getDeclaredField("oppo");
		oppo.setAccessible(true);
		oppo.set(null, null);
		// A fail message left by an earlier test would make every stub load in this test fail.
		MobAdManager.failMessage = null;
		// OppoSdkN's clock (instrumented, see robolectric.properties) starts near 0; a game runs a while first
		step(10000);
		// setup() runs onCreate, so MySDK.init and its interstitial preload start here, after the
		// ten seconds of clock.
		game = Robolectric.buildActivity(GameActivity.class).setup();
	}

	@After
	public void end() {
		// A test may already have destroyed the game itself, and it is not destroyed a second
		// time.
		if (!game.get().isDestroyed()) {
			game.destroy();
		}
	}

	/**
	 * Moves the paused main looper's clock forward and runs each task posted within that time,
	 * such as a stub ad load delayed by 500 ms.
	 */
	static void step(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/**
	 * Turns the UMGameAgent stub's log into event names by stripping the onEvent prefix; level
	 * messages keep their own wording.
	 */
	static List<String> events() {
		List<String> events = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UMGameAgent")) {
			events.add(item.msg.replace("onEvent ", ""));
		}
		return events;
	}

	/**
	 * GameActivity sets no content of its own, so the content view's first child is the
	 * FrameLayout that JniUtil's constructor lays over the game.
	 */
	ViewGroup container() {
		ViewGroup content = game.get().findViewById(android.R.id.content);
		return (ViewGroup) content.getChildAt(0);
	}

	@Test
	public void initOpensTheBridgeAndPreloadsTheInterstitial() {
		assertTrue(JniUtil.getOpen() instanceof JniUtil);
		assertTrue(container() instanceof FrameLayout);
		step(500);
		// One 500 ms load gives exactly a request and a ready event; no dialog appears because
		// nothing has asked to show the interstitial yet.
		assertEquals(List.of("ad_spot_request", "ad_spot_ready"), events());
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void bannerShowsAtTheBottomAndCloses() {
		JsUtil.callAndroid(JniUtil.SHOW_BANNER);
		step(500);
		// The banner layout is the container's only child, and its first child is the stub banner
		// view, which turns visible once its load answers.
		ViewGroup bannerLayout = (ViewGroup) container().getChildAt(0);
		assertEquals(1, container().getChildCount());
		assertEquals(View.VISIBLE, bannerLayout.getChildAt(0).getVisibility());
		assertTrue(events().containsAll(List.of("ad_banner_start", "ad_banner_ready", "ad_banner_finish")));

		JsUtil.callAndroid(JniUtil.CLOSE_BANNER);
		assertEquals(0, container().getChildCount());
	}

	@Test
	public void closedBannerCountsNothingMore() {
		JsUtil.callAndroid(JniUtil.SHOW_BANNER);
		// Closing before the 500 ms load answers must leave the container empty and count no ready
		// event.
		JsUtil.callAndroid(JniUtil.CLOSE_BANNER);
		step(500);
		assertEquals(0, container().getChildCount());
		assertFalse(events().contains("ad_banner_ready"));
	}

	@Test
	public void bannerFailuresRetryOnListedCodesUpToTheMaximum() {
		// Error 1005 fails the first load and then five retried requests, which makes six fails in
		// all; the minute of clock gives every retry time to answer.
		MobAdManager.failMessage = "error 1005";
		JsUtil.callAndroid(JniUtil.SHOW_BANNER);
		step(60000);
		assertEquals(6, Collections.frequency(events(), "ad_banner_fail"));
		assertEquals(5, Collections.frequency(events(), "ad_banner_request"));

		// With error 2000, the second show fails once more and adds no request, so requests stay
		// at five.
		MobAdManager.failMessage = "error 2000";
		JsUtil.callAndroid(JniUtil.SHOW_BANNER);
		step(60000);
		assertEquals(7, Collections.frequency(events(), "ad_banner_fail"));
		assertEquals(5, Collections.frequency(events(), "ad_banner_request"));
	}

	@Test
	public void readyInterstitialShowsAtOnceAndReloadsOnClose() {
		// Waiting out the preload first leaves the interstitial ready, so it shows at once with no
		// further step.
		step(500);
		JsUtil.callAndroid(JniUtil.SHOW_SPOT);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertTrue(events().contains("ad_spot_finish"));

		// Dismissing the dialog should report the close and, after one more 500 ms load, report
		// ready again.
		dialog.dismiss();
		step(500);
		assertTrue(events().containsAll(List.of("ad_spot_close", "ad_spot_ready")));
	}

	@Test
	public void interstitialAskedBeforeReadyShowsOnceLoaded() {
		// Asked before the preload answers, nothing shows yet; once the load lands, the dialog
		// shows and finish is counted only once.
		JsUtil.callAndroid(JniUtil.SHOW_SPOT);
		assertNull(ShadowDialog.getLatestDialog());
		step(500);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(1, Collections.frequency(events(), "ad_spot_finish"));
	}

	@Test
	public void eventsAreCountedOnlyWhileAdCountIsOn() {
		// With the public isAdCount switch off, the show call must log no start event.
		OppoSdkN.getInstance().isAdCount = false;
		JsUtil.callAndroid(JniUtil.SHOW_SPOT);
		assertFalse(events().contains("ad_spot_start"));
		OppoSdkN.getInstance().isAdCount = true;
		JsUtil.callAndroid(JniUtil.SHOW_SPOT);
		assertTrue(events().contains("ad_spot_start"));
	}

	/**
	 * SHOW_SPLASH starts OppoSplash as a new activity, which Robolectric only records, so the
	 * helper builds that activity from the recorded intent.
	 */
	OppoSplash splash() {
		JsUtil.callAndroid(JniUtil.SHOW_SPLASH);
		Intent intent = shadowOf(game.get()).getNextStartedActivity();
		assertEquals(OppoSplash.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(OppoSplash.class, intent).setup().get();
	}

	@Test
	public void splashShowsTheGameTitleIgnoresBackAndEnds() {
		OppoSplash splash = splash();
		step(500);
		TextView text = (TextView) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
		// The text is the stub splash ad's title and description, set as the activity's content
		// once its load answers.
		assertEquals("Callevex\n经典趣味休闲小游戏", text.getText().toString());
		// Back is consumed without finishing, and the stub's dismissal 3000 ms after showing is
		// what ends the splash.
		assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertFalse(splash.isFinishing());
		step(3000);
		assertTrue(splash.isFinishing());
	}

	@Test
	public void splashEndsWhenTheAdFails() {
		// With error 1003, the splash load fails at 500 ms and the splash finishes then.
		MobAdManager.failMessage = "error 1003";
		OppoSplash splash = splash();
		step(500);
		assertTrue(splash.isFinishing());
	}

	@Test
	public void destroyReleasesTheAdsAndANewGameLoadsAgain() {
		step(500);
		JsUtil.callAndroid(JniUtil.SHOW_BANNER);
		// The game is destroyed before the banner's 500 ms load answers, and no ready event may
		// follow.
		game.destroy();
		step(500);
		assertFalse(events().contains("ad_banner_ready"));
		assertFalse(ShadowLog.getLogsForTag("MobAdManager").isEmpty());

		// A second game must still be able to load and show an interstitial after the first game
		// released its ads.
		game = Robolectric.buildActivity(GameActivity.class).setup();
		JsUtil.callAndroid(JniUtil.SHOW_SPOT);
		step(500);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void touchAreaIsWidened() {
		FrameLayout parent = new FrameLayout(game.get());
		View view = new View(game.get());
		view.setClickable(true);
		// A 100 by 100 view placed at (50, 50) in its parent, so its bounds run from 50 to 150 on
		// each axis.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(100, 100);
		params.leftMargin = params.topMargin = 50;
		parent.addView(view, params);
		container().addView(parent);
		step(0);
		OppoSdkN.getInstance().expandViewTouchDelegate(view, 10, 20, 30, 40);
		step(0);
		// Inside the parent, x 21 falls within the widened bounds and x 19 does not, which puts
		// the left edge at 20; y 171 lies outside, so the bottom edge is at most 170.
		assertTrue(touch(parent, 21, 41));
		assertFalse(touch(parent, 19, 41));
		assertFalse(touch(parent, 100, 171));
	}

	/**
	 * Sends a down event at (x, y), in the parent's coordinates, to the parent's TouchDelegate,
	 * which answers true for a point inside the clickable view's widened bounds.
	 */
	static boolean touch(View parent, float x, float y) {
		return parent.getTouchDelegate().onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
	}
}
