/*
 * Tracks every live activity of the process through lifecycle callbacks registered in onCreate,
 * and keeps itself in a static field so AppExit can be reached from anywhere. An activity joins
 * the list when it is created and leaves it when it is destroyed; the other callbacks do nothing.
 */
package com.telderia.bgjs;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Process;

import java.util.ArrayList;
import java.util.List;

/**
 * The Application; keeps the activities that are open so that AppExit can close them.
 */
public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks {
	/**
	 * Set in onCreate, so getInstance returns null until the Application has been created.
	 */
	private static MyApplication instance;
	private final List<Activity> activities = new ArrayList<Activity>();

	public static MyApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		registerActivityLifecycleCallbacks(this);
	}

	/** Closes every open activity and ends the process. */
	public void AppExit() {
		// Walks a copy, so removals by onActivityDestroyed cannot change the list while the loop
		// runs.
		for (Activity activity : new ArrayList<Activity>(activities)) {
			activity.finish();
		}
		// The kill follows the finish calls at once, so activities may not reach their destroy
		// callbacks.
		Process.killProcess(Process.myPid());
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		activities.add(activity);
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
		activities.remove(activity);
	}

	@Override
	public void onActivityStarted(Activity activity) {
	}

	@Override
	public void onActivityResumed(Activity activity) {
	}

	@Override
	public void onActivityPaused(Activity activity) {
	}

	@Override
	public void onActivityStopped(Activity activity) {
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
	}
}
