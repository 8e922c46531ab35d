/*
 * Checks VideoHelper through the game activity's content view. A JSON name shows a started
 * VideoView whose URI points at the raw resource, pause and resume change its state, and
 * completion removes it. JSON without a name shows nothing, and callbackGlobalOnGL reaches the Lua
 * global once the main looper runs.
 */
package com.telderia.bgjs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.VideoView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class VideoHelperTest {
	/**
	 * Collects only the VideoView children of the content frame, which is where addContentView
	 * puts them.
	 */
	private static List<VideoView> videos(Bgjs game) {
		ViewGroup content = game.findViewById(android.R.id.content);
		List<VideoView> videos = new ArrayList<VideoView>();
		for (int i = 0; i < content.getChildCount(); i++) {
			if (content.getChildAt(i) instanceof VideoView) {
				videos.add((VideoView) content.getChildAt(i));
			}
		}
		return videos;
	}

	@Test
	public void showsPausesResumesAndRemovesTheVideo() {
		Bgjs game = Game.start();
		VideoHelper.showVideo("{\"name\":\"intro\"}");
		ShadowVideoView video = shadowOf(videos(game).get(0));
		// The URI is built from the app's package name and the name from the JSON.
		assertEquals("android.resource://com.telderia.gmzg.baidu/raw/intro", video.getVideoURIString());
		assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
		VideoHelper.pause();
		assertEquals(ShadowVideoView.PAUSE, video.getCurrentVideoState());
		VideoHelper.resume();
		assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
		// Invokes the completion listener directly with a null player, which the listener does not
		// read.
		video.getOnCompletionListener().onCompletion(null);
		assertEquals(0, videos(game).size());
	}

	@Test
	public void jsonWithoutNameShowsNothing() {
		Bgjs game = Game.start();
		VideoHelper.showVideo("{\"file\":\"intro\"}");
		assertEquals(0, videos(game).size());
	}

	@Test
	public void callbackGlobalOnGLCallsTheLuaGlobal() {
		Game.start();
		VideoHelper.callbackGlobalOnGL("onVideoEnd", "intro");
		// The stub activity queues GL-thread work on the main looper, so nothing is logged until
		// idle runs.
		Game.idle();
		assertEquals(Arrays.asList("global onVideoEnd intro"), Game.log(Cocos2dxLuaJavaBridge.TAG));
	}
}
