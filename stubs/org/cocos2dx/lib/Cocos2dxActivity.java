// Stand-in for the Cocos2d-x engine's activity (the engine is not here): a plain Activity with no
// GL view. There is no GL thread, so runOnGLThread queues the task on the main thread.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Cocos2dxActivity extends Activity {
	public void runOnGLThread(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}
}
