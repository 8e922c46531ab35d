// Stand-in for TalkingData game analytics, whose server is not to be had: each call is logged
// with its values under the tag "TalkingData".
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class TalkingDataGA {
	public static final String TAG = "TalkingData";

	static void log(String call, Object... values) {
		StringBuilder line = new StringBuilder(call);
		for (Object value : values) {
			line.append(' ').append(value);
		}
		Log.i(TAG, line.toString());
	}

	public static void init(Context context, String appId, String channelId) {
		log("init", appId, channelId);
	}

	public static void onEvent(String eventId, Map<String, String> map) {
		log("onEvent", eventId, map);
	}
}
