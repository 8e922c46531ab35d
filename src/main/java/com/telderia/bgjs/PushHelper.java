/*
 * Reads the player's per-reminder switches from the engine's preferences file and posts reminder
 * notifications on one channel. pushNotification creates the channel on every call, named by the
 * ticker text, then posts a notification that opens the app's launch activity and clears itself
 * when tapped.
 */
package com.telderia.bgjs;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.telderia.gmzg.baidu.R;

/**
 * Reminder notifications and the player's push settings.
 */
public class PushHelper {
	/** The engine's UserDefault file, where Lua saves the push settings. */
	static final String PREFS_NAME = "Cocos2dxPrefsFile";
	/**
	 * Every reminder shares this channel id.
	 */
	static final String CHANNEL_ID = "reminders";

	/** The player's setting under key; on when never saved. */
	public static boolean getPushSetting(String key, Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(key, true);
	}

	/** Posts a notification that opens the game when tapped. */
	public static void pushNotification(Context context, String tickerText, String title, String text) {
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Creating a channel whose id already exists updates its name instead of adding a second
		// channel.
		manager.createNotificationChannel(
				new NotificationChannel(CHANNEL_ID, tickerText, NotificationManager.IMPORTANCE_DEFAULT));
		// The launch intent points at the launcher activity, which ReminderTest expects to be
		// SplashScreenActivity.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// With request code 0 and the same launch intent, every notification is given the same
		// PendingIntent.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
		Notification notification = new Notification.Builder(context, CHANNEL_ID)
				.setSmallIcon(R.drawable.icon)
				.setTicker(tickerText)
				.setContentTitle(title)
				.setContentText(text)
				.setContentIntent(pendingIntent)
				.setAutoCancel(true)
				.build();
		// The id is the title's hash, so a later notice with the same title replaces the earlier
		// one, and different titles stack unless their hashes are equal.
		manager.notify(title.hashCode(), notification);
	}
}
