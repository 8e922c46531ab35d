/*
 * Keeps one shared player, and SetActivity must give it an activity before showVideo runs.
 * showVideo adds a full-screen VideoView over the activity, remembers it for the static pause and
 * resume, and starts it. The view removes itself from its parent when playback completes.
 */
package com.telderia.bgjs;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.VideoView;

/**
 * Plays a raw video resource full screen over the game activity.
 */
public class PlayVideo {
	/**
	 * Must be set by SetActivity before showVideo uses it for the view and the package name.
	 */
	private static Activity activity;
	private static PlayVideo instance;
	private VideoView videoView;

	public static void SetActivity(Activity activity_) {
		activity = activity_;
	}

	public static PlayVideo shareInstance() {
		if (instance == null) {
			instance = new PlayVideo();
		}
		return instance;
	}

	/** Shows the raw resource name over the game and removes it when it completes. */
	public void showVideo(String name) {
		final VideoView view = new VideoView(activity);
		view.setVideoURI(Uri.parse("android.resource://" + activity.getPackageName() + "/raw/" + name));
		view.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				((ViewGroup) view.getParent()).removeView(view);
			}
		});
		activity.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		// Only the latest view is kept, so pause and resume act on it and not on earlier videos.
		videoView = view;
		view.start();
	}

	/**
	 * Needs shareInstance and showVideo to have run first, since it reads the shared instance's
	 * last view.
	 */
	public static void pause() {
		instance.videoView.pause();
	}

	/** Goes on from where pause stopped. */
	public static void resume() {
		instance.videoView.start();
	}
}
