// Stand-in for the Baidu game SDK, a sign-in and billing service that is not here. Each call is
// logged under the tag "BDGameSDK". init answers 0; login answers 0 with a token and uid made here;
// pay answers unpaid (-30). Only a test's own call sets another code or fires the stored listeners.
package com.baidu.gamesdk;

import android.app.Activity;
import android.util.Log;

import com.baidu.platformsdk.PayOrderInfo;

import java.util.UUID;

public class BDGameSDK {
	public static final String TAG = "BDGameSDK";

	private static int initCode = 0, loginCode = 0, payCode = -30, accounts = 0;
	private static String accessToken, uid;
	private static IResponse<Void> changeAccountListener, sessionInvalidListener;

	public static void init(Activity activity, BDGameSDKSetting setting, IResponse<Void> response) {
		Log.i(TAG, "init " + setting.appId + " " + setting.domain + " " + setting.orientation + " -> " + initCode);
		response.onResponse(initCode, "init", null);
	}

	public static void login(IResponse<Void> response) {
		Log.i(TAG, "login -> " + loginCode);
		if (loginCode == 0) {
			newAccount();
		}
		response.onResponse(loginCode, "login", null);
	}

	private static void newAccount() {
		accessToken = UUID.randomUUID().toString().replace("-", "");
		uid = String.valueOf(++accounts);
	}

	public static String getLoginAccessToken() {
		return accessToken;
	}

	public static String getLoginUid() {
		return uid;
	}

	public static void setSuspendWindowChangeAccountListener(IResponse<Void> listener) {
		changeAccountListener = listener;
	}

	public static void setSessionInvalidListener(IResponse<Void> listener) {
		sessionInvalidListener = listener;
	}

	public static void pay(PayOrderInfo order, String notifyUrl, IResponse<PayOrderInfo> response) {
		Log.i(TAG, "pay " + order + " notify=" + notifyUrl + " -> " + payCode);
		response.onResponse(payCode, "pay", order);
	}

	public static void destroy() {
		Log.i(TAG, "destroy");
	}

	/** For tests: the codes that init, login and pay answer from now on. */
	public static void setResultCodes(int init, int login, int pay) {
		initCode = init;
		loginCode = login;
		payCode = pay;
	}

	/** For tests: the player switches account in the floating window; 0 logs in a new account. */
	public static void fireChangeAccount(int code) {
		if (code == 0) {
			newAccount();
		}
		changeAccountListener.onResponse(code, "changeAccount", null);
	}

	/** For tests: the session expires. */
	public static void fireSessionInvalid(int code) {
		sessionInvalidListener.onResponse(code, "sessionInvalid", null);
	}
}
