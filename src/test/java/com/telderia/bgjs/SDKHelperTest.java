/*
 * Tests the Lua-facing SDKHelper against the logging stubs, starting a fresh game and clearing the
 * logs before each test. Each test calls a helper with a Lua function id, idles the main looper so
 * queued GL-thread work runs, then compares the Lua log. The cases are the channel lookup, login
 * with its retain and release pattern, account switching, the delayed logout after session expiry,
 * and payment with its analytics charge request.
 */
package com.telderia.bgjs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.baidu.gamesdk.BDGameSDK;
import com.tendcloud.tenddata.TalkingDataGA;

import java.util.Arrays;
import java.util.Collections;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SDKHelperTest {
	/**
	 * A complete pay order; payWithAMissingKeySendsNothing renames goodsCount in it to show that
	 * every key is needed.
	 */
	static final String ORDER = "{\"uid\":\"7\",\"amount\":\"6\",\"serverid\":\"2\",\"rechargeId\":\"15\","
			+ "\"notifyUrl\":\"http://localhost/notify\",\"iapId\":\"gem60\",\"currencyAmount\":\"6\","
			+ "\"currencyType\":\"CNY\",\"virtualCurrencyAmount\":\"60\",\"paymentType\":\"baidu\","
			+ "\"productName\":\"60 gems\",\"goodsCount\":\"1\"}";

	@Before
	public void startGame() {
		// Starting the game registers SDKHelper's listeners with the stub, and clearing the log
		// leaves only the test's own calls.
		Game.start();
		ShadowLog.clear();
	}

	private static String account() {
		// Token and uid joined by an underscore, the form Lua is expected to receive after a
		// login.
		return BDGameSDK.getLoginAccessToken() + "_" + BDGameSDK.getLoginUid();
	}

	@Test
	public void getTypeSendsChannelAndReleases() {
		SDKHelper.getType(3);
		// The function is called with the channel name and then released at once.
		assertEquals(Arrays.asList("call 3 baidu_client", "release 3"), Game.log(Cocos2dxLuaJavaBridge.TAG));
	}

	@Test
	public void loginKeepsFunctionOnSuccessAndReleasesOnFailure() {
		SDKHelper.login(5);
		Game.idle();
		// On success, function 5 is called with token_uid, then retained and released in that
		// order; the next test shows account switches reporting to the same id.
		assertEquals(Arrays.asList("call 5 " + account(), "retain 5", "release 5"),
				Game.log(Cocos2dxLuaJavaBridge.TAG));

		ShadowLog.clear();
		// Login code -20 gives an empty string, a release without a retain, and the cancel toast;
		// -1 below gives the failure toast.
		BDGameSDK.setResultCodes(0, -20, -30);
		SDKHelper.login(6);
		Game.idle();
		assertEquals(Arrays.asList("call 6 ", "release 6"), Game.log(Cocos2dxLuaJavaBridge.TAG));
		assertEquals("取消登录", ShadowToast.getTextOfLatestToast());

		BDGameSDK.setResultCodes(0, -1, -30);
		SDKHelper.login(8);
		Game.idle();
		assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void accountSwitchReportsToTheLoginFunction() {
		SDKHelper.login(5);
		Game.idle();
		String first = account();
		ShadowLog.clear();
		// Code 0 makes the stub sign in a new account before calling the listener, so the token
		// and uid change.
		BDGameSDK.fireChangeAccount(0);
		Game.idle();
		assertTrue(!first.equals(account()));
		assertEquals(Arrays.asList("call 5 " + account(), "retain 5", "release 5"),
				Game.log(Cocos2dxLuaJavaBridge.TAG));

		ShadowLog.clear();
		// Codes -21 and -1 both report an empty string to function 5.
		BDGameSDK.fireChangeAccount(-21);
		BDGameSDK.fireChangeAccount(-1);
		Game.idle();
		// A failed or cancelled switch keeps the function, as the next switch reports to it too.
		assertEquals(Arrays.asList("call 5 ", "retain 5", "release 5", "call 5 ", "retain 5", "release 5"),
				Game.log(Cocos2dxLuaJavaBridge.TAG));
	}

	@Test
	public void sessionExpiryCallsReturnLogoutAfterItsDelay() throws InterruptedException {
		// Two expiries are fired, and the final assertion allows exactly one global call from
		// them.
		long fired = System.currentTimeMillis();
		BDGameSDK.fireSessionInvalid(-1);
		BDGameSDK.fireSessionInvalid(0);
		// Polls for up to 5 seconds, idling the main looper every 20 ms, because the logout
		// arrives only after a delay.
		while (Game.log(Cocos2dxLuaJavaBridge.TAG).isEmpty() && System.currentTimeMillis() < fired + 5000) {
			Thread.sleep(20);
			Game.idle();
		}
		// The call must come no sooner than 500 ms after the expiry was fired.
		assertTrue(System.currentTimeMillis() - fired >= 500);
		// Waits a further 100 ms and idles again to check that no second call follows.
		Thread.sleep(100);
		Game.idle();
		assertEquals(Arrays.asList("global returnLogout "), Game.log(Cocos2dxLuaJavaBridge.TAG));
	}

	@Test
	public void payAnswersLuaAndRecordsTheChargeRequest() {
		SDKHelper.pay(ORDER, 9);
		Game.idle();
		String orderId = SDKHelper.orderId;
		// Lua receives a status code and the order id joined by a comma; with pay code -30 the
		// status is 4.
		assertEquals(Arrays.asList("call 9 4," + orderId, "release 9"), Game.log(Cocos2dxLuaJavaBridge.TAG));
		String pay = Game.log(BDGameSDK.TAG).get(0);
		// Derived from ORDER: amount 6 gives 600 cents, ext joins uid 7, serverid 2, rechargeId 15
		// and the order id, and the product name and notify URL pass through unchanged.
		assertTrue(pay, pay.contains(" product=60 gems cents=600 ratio=1 ext=7,2,15," + orderId
				+ " notify=http://localhost/notify -> -30"));
		// The charge request carries the same order id, with currencyAmount and
		// virtualCurrencyAmount logged as doubles.
		assertEquals(Arrays.asList("onChargeRequest " + orderId + " gem60 6.0 CNY 60.0 baidu"),
				Game.log(TalkingDataGA.TAG));

		ShadowLog.clear();
		// Pay code 0 turns the status into 1.
		BDGameSDK.setResultCodes(0, 0, 0);
		SDKHelper.pay(ORDER, 10);
		Game.idle();
		assertEquals("call 10 1," + SDKHelper.orderId, Game.log(Cocos2dxLuaJavaBridge.TAG).get(0));
	}

	@Test
	public void payWithAMissingKeySendsNothing() {
		// With goodsCount renamed, neither Lua nor the SDK is called.
		SDKHelper.pay(ORDER.replace("\"goodsCount\"", "\"count\""), 9);
		Game.idle();
		assertEquals(Collections.emptyList(), Game.log(Cocos2dxLuaJavaBridge.TAG));
		assertEquals(Collections.emptyList(), Game.log(BDGameSDK.TAG));
	}
}
