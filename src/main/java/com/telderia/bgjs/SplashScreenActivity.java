/*
 * Serves as the entry point: it gives itself to SDKHelper and starts SDK init. When init succeeds,
 * enterGame starts Bgjs and finishes this activity.
 */
package com.telderia.bgjs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The launcher: starts the SDK, which enters the game once it is ready.
 */
public class SplashScreenActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SDKHelper.setSplashScreenActivity(this);
		SDKHelper.initSDK();
	}

	public void enterGame() {
		startActivity(new Intent(this, Bgjs.class));
		finish();
	}
}
