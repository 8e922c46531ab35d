/*
 * Runs the engine's onCreate first, then gives this activity to SDKHelper and VideoHelper, starts
 * analytics with TKGame's ids, and registers the SDK's account-switch and session-expiry
 * listeners. onDestroy runs the engine's teardown first and then lets SDKHelper end the SDK.
 */
package com.telderia.bgjs;

import android.os.Bundle;

import com.tendcloud.tenddata.TalkingDataGA;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game activity: hands itself to the helpers that Lua calls and starts analytics.
 */
public class Bgjs extends Cocos2dxActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SDKHelper.setContext(this);
		VideoHelper.init(this);
		TalkingDataGA.init(this, TKGame.TDGA_APP_ID, TKGame.TDGA_CHANNEL_ID);
		SDKHelper.setSuspendWindowChangeAccountListener();
		SDKHelper.setSessionInvalidListener();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		SDKHelper.onDestroy();
	}
}
