/*
 * Bridges the Lua side of a Cocos2d-x game to the Baidu game SDK. Lua calls these static methods
 * with a registered Lua function id, and the work is posted to the UI thread. SDK results go back
 * to Lua on the GL thread through callbackOnGL or callbackOnGL_login. All state is static and
 * shared: setContext and setSplashScreenActivity must run before the methods that use them,
 * initSDK must succeed before the game is entered, and login stores the id that the account-switch
 * listener reuses later. Payment builds a Baidu order from a JSON string and also reports the
 * charge request to TKGame.
 */
package com.telderia.bgjs;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.BDGameSDKSetting;
import com.baidu.gamesdk.IResponse;
import com.baidu.platformsdk.PayOrderInfo;

import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class SDKHelper {
	/** 渠道appId */
	public static final int appid = 0;
	/** 渠道appKey */
	public static final String appkey = "YOUR_APP_KEY";
	/** 发行渠道 */
	public static final String agent = "49app";

	/** 游戏活动上下文 */
	static Cocos2dxActivity context;
	/**百度渠道*/
	final static String type = "baidu_client";

	/** luafunc的id */
	public static Integer luaFunctionId_login, luaFunctionId_pay;

	/** 判断初始化是否完成 */
	public static boolean isSDKInited = false;
	/** 支付订单ID */
	static String orderId = null;

	/**
	 * initSDK needs this activity as the SDK's init activity, to enter the game on success and to
	 * show the failure toast.
	 */
	private static SplashScreenActivity splashScreenActivity;

	public static void aa() {
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				System.out.println("aa()");
			}
		});
	}

	public static void setContext(Cocos2dxActivity context_) {
		context = context_;
	}

	public static void setSplashScreenActivity(
			SplashScreenActivity splashScreenActivity) {
		SDKHelper.splashScreenActivity = splashScreenActivity;
	}

	/**渠道*/
	public static void getType(int luaFunctionId)
	{
		// Answers at once with the fixed channel string, then releases the function id, so this
		// Lua callback fires only once.
		Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunctionId, type);
		Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunctionId);
	}
	/**初始化sdk*/
	public static void initSDK() {
		// Configures the SDK with appid, appkey, the release domain and landscape orientation
		// before init; setSplashScreenActivity must have run first.
		BDGameSDKSetting mBDGameSDKSetting = new BDGameSDKSetting();
		mBDGameSDKSetting.setAppID(appid);
		mBDGameSDKSetting.setAppKey(appkey);
		mBDGameSDKSetting.setDomain(BDGameSDKSetting.Domain.RELEASE);
		mBDGameSDKSetting
				.setOrientation(BDGameSDKSetting.Orientation.LANDSCAPE);
		BDGameSDK.init(splashScreenActivity, mBDGameSDKSetting,
				new IResponse<Void>() {
					@Override
					public void onResponse(int resultCode, String resultDesc,
							Void extraData) {
						// Only code 0 counts as success: it marks the SDK ready and lets the
						// splash screen enter the game. Any other code shows a toast and exits the
						// application.
						switch (resultCode) {
						case 0:
							System.out.println("初始化成功");
							isSDKInited = true;
							splashScreenActivity.enterGame();
							break;

						default:
							Toast.makeText(splashScreenActivity, "启动失败",
									Toast.LENGTH_LONG).show();
							System.out.println("启动失败");
							MyApplication.getInstance().AppExit();
							break;
						}
					}
				});
	}

	/**重启全部*/
	public static void restartGame(Activity activity)
	{
		 //杀死进程并且重启应用
		PackageManager pm =  activity.getBaseContext().getPackageManager();
		// The launch intent is started before the process is torn down, so the restart is
		// requested while this process can still send intents.
		Intent intent = pm.getLaunchIntentForPackage(activity.getBaseContext().getPackageName());
		intent.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP); //将新的activity置为栈顶
		activity.startActivity(intent);
		//killing current process
		MyApplication.getInstance().AppExit();
		Cocos2dxHelper.terminateProcess();
	}

	/**登陆*/
	public static void login(final int luaFunctionId) {
		context.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// Stored in the static field so setSuspendWindowChangeAccountListener can report
				// later account switches to the same Lua function.
				SDKHelper.luaFunctionId_login = luaFunctionId;
				BDGameSDK.login(new IResponse<Void>() {
					@Override
					public void onResponse(int resultCode, String resultDesc,
							Void extraData) {
						String hint;
						switch (resultCode) {
						case 0:
							// Success passes the token and the uid joined by an underscore: token
							// "abc" and uid "42" give "abc_42". callbackOnGL_login is used so the
							// function stays callable for later switches.
							String sid = BDGameSDK.getLoginAccessToken();
							String uid = BDGameSDK.getLoginUid();
							callbackOnGL_login(luaFunctionId_login, sid + "_"
									+ uid);
							break;
						// Code -20 and every other failure both return an empty string to Lua and
						// differ only in the toast text; on this path callbackOnGL releases the
						// function id.
						case -20:
							hint = "取消登录";
							callbackOnGL(luaFunctionId_login, "");
							Toast.makeText(context.getApplicationContext(),
									hint, Toast.LENGTH_SHORT).show();
							break;
						default:
							hint = "登录失败";
							callbackOnGL(luaFunctionId_login, "");
							Toast.makeText(context.getApplicationContext(),
									hint, Toast.LENGTH_SHORT).show();
							break;
						}
					}
				});
			}
		});
	}

	/**设置切换用户回调*/
	public static void setSuspendWindowChangeAccountListener() {
		// Requires login to have run first: luaFunctionId_login is unboxed to int in the callback,
		// so a null value throws NullPointerException there.
		BDGameSDK.setSuspendWindowChangeAccountListener(new IResponse<Void>() {
			@Override
			public void onResponse(int resultCode, String resultDesc,Void extraData) {
				// Success sends the same token_uid string that login sends; code -21 and all other
				// codes send an empty string.
				switch (resultCode) {
				case 0:
					System.out.println("切换账号登录成功");
					String sid = BDGameSDK.getLoginAccessToken();
					String uid = BDGameSDK.getLoginUid();
					callbackOnGL_login(luaFunctionId_login, sid + "_" + uid);
					break;
				case -21:
					System.out.println("切换账号登录失败");
					callbackOnGL_login(luaFunctionId_login, "");
					break;
				default:
					System.out.println("取消切换账号");
					callbackOnGL_login(luaFunctionId_login, "");
					break;
				}
			}
		});
	}

	/**会话过期回调*/
	public static void setSessionInvalidListener() {
		BDGameSDK.setSessionInvalidListener(new IResponse<Void>() {
			@Override
			public void onResponse(int resultCode, String resultDesc,
					Void extraData) {
				// Only code 0 is acted on. The Timer fires after 500 ms on a background thread, so
				// the Lua call is posted to the GL thread, where the global returnLogout is called
				// with an empty string.
				switch (resultCode) {
				case 0:
					System.out.println("会话失效，请重新登录");
					Timer timer = new Timer();
					timer.schedule(new TimerTask() {
						@Override
						public void run() {
							context.runOnGLThread(new Runnable() {
								@Override
								public void run() {
									//调用GlobalFuntion
									Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString(
													"returnLogout", "");
								}
							});
						}
					}, 500);
					break;
				default:
					break;
				}
			}
		});
	}

	/**支付*/
	public static void pay(final String jsonStr, final int luaFunctionId) {
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				String uid,amount,serverid,rechargeId,notifyUrl;
				// goodsCount starts at "1" but is replaced by the JSON value whenever parsing
				// succeeds.
				String iapId,currencyAmount,currencyType,virtualCurrencyAmount,paymentType,productName,goodsCount = "1";
				
				// Every key is required. getString throws JSONException for any missing key; the
				// stack trace is printed, and the method returns without starting a payment or
				// calling Lua back.
				try {
					JSONObject obj = new JSONObject(jsonStr);
					uid = obj.getString("uid");
					amount = obj.getString("amount");
					serverid = obj.getString("serverid");
					rechargeId = obj.getString("rechargeId");
					notifyUrl = obj.getString("notifyUrl");
					
					iapId = obj.getString("iapId");
					currencyAmount = obj.getString("currencyAmount");
					currencyType = obj.getString("currencyType");
					virtualCurrencyAmount = obj.getString("virtualCurrencyAmount");
					paymentType = obj.getString("paymentType");
					productName = obj.getString("productName");
					goodsCount = obj.getString("goodsCount");
					
				} catch (JSONException e) {
					e.printStackTrace();
					return;
				}

				// cpOrderId (36 characters with dashes, within the 50-character limit) is the
				// order serial sent to Baidu. orderId below is a separate dash-less UUID used in
				// extInfo, in the Lua callback and in analytics.
				String cpOrderId = UUID.randomUUID().toString();	//生成一个订单号
				String totalAmount = amount;		//商品单价
				int ratio = 1;		//百分比为单位的商品兑换比例(如果是兑换游戏币)。比如：想要兑换的游戏币数量为 100 个，则此次要传递的值为 ratio=100，默认 ratio 为 1
				//订单内容：

				orderId = UUID.randomUUID().toString().replaceAll("-", "");
				// Example: uid "u1", serverid "3" and rechargeId "7" give "u1,3,7," followed by
				// the 32-character orderId.
				String extInfo = uid+","+serverid+","+rechargeId+","+orderId;
				// An empty amount is priced as 0. A non-integer amount such as "6.5" makes
				// Long.parseLong throw NumberFormatException, which is not caught here.
				if (TextUtils.isEmpty(totalAmount)) {
					totalAmount = "0";
				}

				PayOrderInfo payOrderInfo = new PayOrderInfo();
				payOrderInfo.setCooperatorOrderSerial(cpOrderId); // 支付订单号，由研发传入(不要超过50个字符)，比如This-is-the-sample-Order-No-123_abc
				payOrderInfo.setProductName(productName); // 商品名称
				// amount is taken as whole yuan and converted to cents: "6" becomes 600.
				payOrderInfo.setTotalPriceCent(100 * Long.parseLong(totalAmount)); // 设置总价 (单位：分)，比如 123=1.23 元
				payOrderInfo.setRatio(ratio); // 百分比为单位的商品兑换比例(如果是兑换游戏币)。比如：想要兑换的游戏币数量为 100 个，则此次要传递的值为     ratio=100，默认 ratio 为 1
				payOrderInfo.setExtInfo(extInfo); // 透传字段（不要超过500个字符），用于实现研发方需要透传的数据

				if (payOrderInfo != null) {
					BDGameSDK.pay(payOrderInfo, notifyUrl, new IResponse<PayOrderInfo>() {
								@Override
								public void onResponse(int resultCode, String resultDesc, PayOrderInfo extraData) {
									// Each known code is sent as "status,orderId": 0 gives 1, -31
									// gives 2, -32 gives 3 and -30 gives 4. Any other code sends
									// nothing and leaves the function id unreleased. orderId is
									// read from the static field at the moment this runs.
									switch (resultCode) {
									case 0:
										callbackOnGL(luaFunctionId, 1+","+orderId);
										break;
									case -31:
										callbackOnGL(luaFunctionId, 2+","+orderId);
										break;
									case -32:
										callbackOnGL(luaFunctionId, 3+","+orderId);
										break;
									case -30:
										callbackOnGL(luaFunctionId, 4+","+orderId);
										break;
									}
								}
							});
					//TD
					try 
					{					
						// Reports the charge request to TKGame right after the pay request is
						// issued, without waiting for its result. The amounts stay strings, and
						// TKGame parses them as doubles.
						JSONObject tkRechageObj = new JSONObject();
						tkRechageObj.put("orderId", orderId);
						tkRechageObj.put("iapId", iapId);
						tkRechageObj.put("currencyAmount", currencyAmount);
						tkRechageObj.put("currencyType", currencyType);
						tkRechageObj.put("virtualCurrencyAmount", virtualCurrencyAmount);
						tkRechageObj.put("paymentType", paymentType);
						TKGame.onChargeRequest(tkRechageObj.toString());					
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}


	public static void onDestroy() {
		BDGameSDK.destroy();
	}


	/**
	 * 执行在OpenGL线程回调
	 * 
	 * @param luaFunctionId
	 *            fun的id
	 * @param result
	 *            传给回调函数的数据
	 */
	public static void callbackOnGL(final int luaFunctionId,
			final String result) {
		// Posted to the GL thread because Cocos2d-x Lua calls must run there. The id is released
		// after this single call and must not be called again.
		context.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunctionId,
						result);// lua字符串 callback-luaFuncId-字符串值
				Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunctionId);// 释放lua函数引用
			}
		});
	}

	/**
	 * 执行在OpenGL线程回调
	 * 
	 * @param luaFunctionId
	 *            fun的id
	 * @param result
	 *            传给回调函数的数据
	 */
	public static void callbackOnGL_login(final int luaFunctionId,
			final String result) {
		// Used for login and account-switch results, where the function is expected to be called
		// more than once; callbackOnGL only releases the id.
		context.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunctionId, result);
				//保留luaFuncId，切换帐号时还要回调
				Cocos2dxLuaJavaBridge.retainLuaFunction(luaFunctionId);
			    Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunctionId);
			}
		});
	}
}
