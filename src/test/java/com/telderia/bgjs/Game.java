/*
 * Provides test helpers shared by the suites. launchSplash starts the splash from the real launch
 * intent, enter follows its next started activity into Bgjs, and log reads back the messages the
 * stubs wrote under a tag. The stub activity posts GL-thread work to the main looper, so idle must
 * run before checking what Lua received.
 */
package com.telderia.bgjs;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.baidu.gamesdk.BDGameSDK;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Starts the app as Android does and reads what Lua, the SDK and analytics received. */
final class Game {
	/** Launches the launcher activity from the package's launch intent. */
	static SplashScreenActivity launchSplash() {
		Context app = RuntimeEnvironment.getApplication();
		// Using the package's launch intent also checks that SplashScreenActivity is the launcher.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		return Robolectric.buildActivity(SplashScreenActivity.class, launch).setup().get();
	}

	/** Launches the splash with the SDK's default answers and follows it into the game. */
	static ActivityController<Bgjs> enter() {
		// Resets the codes to success, because the stub keeps earlier codes in static fields.
		BDGameSDK.setResultCodes(0, 0, -30);
		// Relies on init succeeding; otherwise no activity is started and next is null.
		Intent next = shadowOf(launchSplash()).getNextStartedActivity();
		return Robolectric.buildActivity(Bgjs.class, next).setup();
	}

	static Bgjs start() {
		return enter().get();
	}

	/**
	 * Returns the messages only, in the order they were logged.
	 */
	static List<String> log(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	static void idle() {
		// Runs every task queued on the main looper, which is where the stub's runOnGLThread sends
		// work.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
