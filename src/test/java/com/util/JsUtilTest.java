/*
 * Each test reads what JsUtil did from the logs the stubs write: the script handed to the engine,
 * the level events and the payment result sent back to the game.
 */
package com.util;

import static org.junit.Assert.*;

import com.billing.BillingService;
import com.callevex.GameActivity;
import com.umeng.analytics.game.UMGameAgent;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

/** The JavaScript bridge as the game's scripts call it, after MySDK.init. */
@RunWith(RobolectricTestRunner.class)
public class JsUtilTest {
	GameActivity act;

	@Before
	public void start() {
		act = Robolectric.buildActivity(GameActivity.class).setup().get();
		// Clearing the log after setup drops the start-up logs, so each list holds only the test's
		// own calls.
		ShadowLog.clear();
	}

	@After
	public void end() {
		// The billing answer is static, so a paying answer set by one test would otherwise carry
		// into the next.
		BillingService.setPaying(false);
	}

	static List<String> logs(String tag) {
		return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
	}

	@Test
	public void callJsEvaluatesInTheEngine() {
		JsUtil.callJs(3, 7);
		assertEquals(List.of("cpp_Calljs(3,7)"), logs(Cocos2dxJavascriptJavaBridge.TAG));
	}

	@Test
	public void getValue2FollowsTheGameFlagsAndChannel() {
		// Both flags read 0 until key_exchange_visible and key_freegold_visible are set in the
		// game preferences; show_about and show_other answer 0 here.
		assertEquals(0, JsUtil.getValue2("show_DuiHuan"));
		assertEquals(0, JsUtil.getValue2("show_free"));
		JniCall.getShare(act).edit().putBoolean("key_exchange_visible", true).putBoolean("key_freegold_visible", true)
				.commit();
		assertEquals(1, JsUtil.getValue2("show_DuiHuan"));
		assertEquals(1, JsUtil.getValue2("show_free"));
		assertEquals(0, JsUtil.getValue2("show_about"));
		assertEquals(0, JsUtil.getValue2("show_other"));
	}

	@Test
	public void callLevelReportsStartFinishAndFail() {
		// Stats 1 to 3 are LEVEL_START, LEVEL_FINISH and LEVEL_FAIL; stat 4 must report nothing to
		// the agent.
		for (int stat = 1; stat <= 4; stat++) {
			JsUtil.callLevel("1700000000", 5, stat);
		}
		assertEquals(List.of("startLevel 5", "finishLevel 5", "failLevel 5"), logs(UMGameAgent.TAG));
	}

	@Test
	public void callPayTellsTheGameTheResult() {
		// Unpaid, the call sends PAY_NOT_PAID (2); once billing pays, it sends PAY_PAID (1), each
		// time with item 9.
		JsUtil.callPay(9);
		BillingService.setPaying(true);
		JsUtil.callPay(9);
		assertEquals(List.of("cpp_Calljs(2,9)", "cpp_Calljs(1,9)"), logs(Cocos2dxJavascriptJavaBridge.TAG));
	}
}
