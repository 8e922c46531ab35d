/*
 * Plays a named video through PlayVideo on the UI thread and calls global Lua functions on the GL
 * thread; init must supply the activity first.
 */
package com.telderia.bgjs;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoHelper {
	/** 游戏活动上下文 */
	private static Bgjs context;

	public static void init(Bgjs context_) {
		context = context_;
	}
	
	public static PlayVideo playVideo;
	//播放视频
	public static void showVideo(final String jsonStr){
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// A missing or unreadable "name" prints the stack trace and plays nothing.
				String name = null;
				try {
					System.out.println("11111====="+jsonStr);
					JSONObject obj = new JSONObject(jsonStr);
					name = obj.getString("name");
					System.out.println("11111====="+name);
				} catch (JSONException e) {
					e.printStackTrace();
					return;
				}

				PlayVideo.SetActivity(context);
				playVideo = PlayVideo.shareInstance();
				playVideo.showVideo(name);
			}
		});
	}

	//暂停
	public static void pause(){
		// playVideo is set only by showVideo, so pausing or resuming before any video has been
		// shown does nothing.
		if(playVideo!=null){
			PlayVideo.pause();
		}		
	}
	
	//继续
	public static void resume(){
		if(playVideo!=null){
			PlayVideo.resume();
		}		
	}
	
	public static void callbackGlobalOnGL(final String luaFunctionName,final String result){
		context.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString(luaFunctionName, result);
			}
		});		
	}
}
