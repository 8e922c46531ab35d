/*
 * Checks the launch path under Robolectric, with the stub SDK's result codes chosen for each test.
 * A good init leads from the splash into Bgjs and analytics init. A failed init shows a toast,
 * finishes and kills the process. restartGame relaunches the splash and ends the process, and
 * destroying Bgjs ends the SDK.
 */
package com.telderia.bgjs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Process;

import com.baidu.gamesdk.BDGameSDK;
import com.tendcloud.tenddata.TalkingDataGA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
	@Test
	public void splashEntersTheGame() {
		// The arguments are the codes for init, login and pay; 0 is success, and -30 leaves pay
		// unpaid.
		BDGameSDK.setResultCodes(0, 0, -30);
		SplashScreenActivity splash = Game.launchSplash();
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(Bgjs.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		// setup runs create through resume, so Bgjs.onCreate has called TalkingDataGA.init before
		// the next assertion.
		Robolectric.buildActivity(Bgjs.class, next).setup();
		// The stub logs init with the app id and the channel id, so this pins both values that
		// TKGame supplies.
		assertEquals("[init YOUR_TDGA_APP_ID baidu_client]", Game.log(TalkingDataGA.TAG).toString());
	}

	@Test
	public void failedInitToastsAndExits() {
		// Init answers -1 here, so the splash must stop instead of entering the game.
		BDGameSDK.setResultCodes(-1, 0, -30);
		SplashScreenActivity splash = Game.launchSplash();
		assertEquals("启动失败", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(splash).getNextStartedActivity());
		assertTrue(splash.isFinishing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void restartLaunchesAgainAndEndsProcess() {
		Bgjs game = Game.start();
		// Checked first so that the later kill is known to come from restartGame and not from
		// starting the game.
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
		SDKHelper.restartGame(game);
		Intent next = shadowOf(game).getNextStartedActivity();
		assertEquals(SplashScreenActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(game.isFinishing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void destroyingTheGameEndsTheSdk() {
		ActivityController<Bgjs> game = Game.enter();
		// Checked first so that the destroy entry is known to come from game.destroy.
		assertFalse(Game.log(BDGameSDK.TAG).contains("destroy"));
		game.destroy();
		assertTrue(Game.log(BDGameSDK.TAG).contains("destroy"));
	}
}
