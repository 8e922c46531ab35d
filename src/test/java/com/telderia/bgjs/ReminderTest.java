/*
 * Sends each reminder alarm action as a broadcast and checks the notification that the app's
 * receivers post. The ticker comes from app_name, the title and text come from the matching string
 * array, and tapping opens the splash. A second test shows that a switched-off setting, or a
 * receiver given another action, posts nothing.
 */
package com.telderia.bgjs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.telderia.gmzg.baidu.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
	private final Context app = RuntimeEnvironment.getApplication();

	private final NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

	/**
	 * Clears earlier notifications so the list holds only what this broadcast posted, and idles so
	 * the queued receiver runs.
	 */
	private List<Notification> broadcast(String action) {
		manager.cancelAll();
		app.sendBroadcast(new Intent(action));
		Game.idle();
		return shadowOf(manager).getAllNotifications();
	}

	@Test
	public void eachAlarmPostsItsReminder() {
		String[] keys = { "shopRefreshAt21", "shopRefreshAt9", "skillRecovered" };
		// Each key serves as the preference key, the middle of the action name and the string
		// array's name, paired by index.
		int[] arrays = { R.array.shopRefreshAt21, R.array.shopRefreshAt9, R.array.skillRecovered };
		for (int i = 0; i < keys.length; i++) {
			// Example: shopRefreshAt9 is broadcast as android.alarm.shopRefreshAt9.action.
			Notification posted = broadcast("android.alarm." + keys[i] + ".action").get(0);
			String[] text = app.getResources().getStringArray(arrays[i]);
			assertEquals(app.getString(R.string.app_name), posted.tickerText);
			// Entry 0 of the array is the title and entry 1 is the text.
			assertEquals(text[0], posted.extras.getString(Notification.EXTRA_TITLE));
			assertEquals(text[1], posted.extras.getString(Notification.EXTRA_TEXT));
			// The saved intent names the splash because the notification is built from the
			// package's launch intent.
			assertEquals(SplashScreenActivity.class.getName(),
					shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
		}
	}

	@Test
	public void nothingWhenTheSettingIsOffOrForAnotherAction() {
		// Writes to the same file that PushHelper reads; apply updates the in-memory values at
		// once, so the receiver sees the switch as off.
		app.getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE).edit()
				.putBoolean("skillRecovered", false).apply();
		assertEquals(0, broadcast("android.alarm.skillRecovered.action").size());
		// Calls the receiver directly with another reminder's action, so only its own action check
		// can stop the post.
		new ShopRefreshAt21Receiver().onReceive(app, new Intent("android.alarm.shopRefreshAt9.action"));
		assertEquals(0, shadowOf(manager).getAllNotifications().size());
	}
}
