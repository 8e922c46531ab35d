/*
 * Translates JSON strings from the game into TalkingData game-analytics calls. Each static method
 * parses its input, pulls out the named fields and forwards them to TDGAAccount, TDGAItem,
 * TDGAMission or TDGAVirtualCurrency. A missing key or wrong type raises JSONException to the
 * caller. The account methods share one static account, so setAccount must run before setLevel or
 * setAccountName.
 */
package com.telderia.bgjs;

import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TDGAItem;
import com.tendcloud.tenddata.TDGAMission;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.tendcloud.tenddata.TalkingDataGA;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class TKGame {
	public static final String TDGA_APP_ID = "YOUR_TDGA_APP_ID"; // 游戏appid
	public static final String TDGA_CHANNEL_ID = "baidu_client"; // 渠道id

	/**
	 * Set by setAccount; setLevel and setAccountName throw NullPointerException while it is still
	 * null.
	 */
	private static TDGAAccount account;

	public static void onEvent(String jsonStr) throws JSONException {
		JSONObject obj = new JSONObject(jsonStr);
		// Without an "event" key nothing is logged. The "map" value is read as a string, parsed
		// again as a JSON object, and each value is stored as a string, so {"lv":3} becomes
		// lv="3". An event with no map is logged with an empty map.
		if(obj.has("event")){
			String evt = obj.getString("event");
			if(obj.has("map")){
				JSONObject data = new JSONObject(obj.getString("map"));
				HashMap<String, String> map = new HashMap<String, String>();
				Iterator<?> it = data.keys();
				while(it.hasNext()){
					String key = it.next().toString();
					map.put(key, data.getString(key));
				}
				TalkingDataGA.onEvent(evt, map);
			}else{
				TalkingDataGA.onEvent(evt, new HashMap<String,String>());
			}
		}
	}

	public static void setAccount(String jsonStr)throws JSONException{
		JSONObject obj = new JSONObject(jsonStr);
		String str = obj.getString("account");
		TKGame.account = TDGAAccount.setAccount(str);
		// area is stored as the game server of the account that was just set.
		TKGame.account.setGameServer(obj.getString("area"));
	}

	public static void setLevel(String jsonStr)throws JSONException{
		JSONObject obj = new JSONObject(jsonStr);
		TKGame.account.setLevel(obj.getInt("level"));
	}

	public static void setAccountName(String jsonStr)throws JSONException{
		JSONObject obj = new JSONObject(jsonStr);
		TKGame.account.setAccountName(obj.getString("accountName"));
	}

	public static void onReward(String jsonStr)throws JSONException{
		JSONObject obj = new JSONObject(jsonStr);
		int amount = obj.getInt("amount");
		String origin = obj.getString("origin");
		TDGAVirtualCurrency.onReward(amount, origin);
	}

	public static void onPurchase(String jsonStr)throws JSONException{
		JSONObject obj = new JSONObject(jsonStr);
		String item = obj.getString("item");
		int count = obj.getInt("count");
		double price = obj.getDouble("price");
		TDGAItem.onPurchase(item, count, price);
	}

	public static void onUse(String jsonStr)throws JSONException{
		JSONObject obj = new JSONObject(jsonStr);
		String item = obj.getString("item");
		int count = obj.getInt("count");
		TDGAItem.onUse(item, count);
	}

	public static void onBegin(String jsonStr)throws JSONException{
		JSONObject obj = new JSONObject(jsonStr);
		String stageName = obj.getString("stage");
		TDGAMission.onBegin(stageName);
	}
	
	public static void onCompleted(String jsonStr)throws JSONException{
		JSONObject obj = new JSONObject(jsonStr);
		String stageName = obj.getString("stage");
		TDGAMission.onCompleted(stageName);
	}

	public static void onFailed(String jsonStr)throws JSONException{
		JSONObject obj = new JSONObject(jsonStr);
		String stageName = obj.getString("stage");
		// Every failure is logged with the same fixed reason string.
		TDGAMission.onFailed(stageName, "失败");
	}
	
	public static void onChargeRequest(String jsonStr)throws JSONException{
		JSONObject obj = new JSONObject(jsonStr);
		String orderId = obj.getString("orderId");
		String iapId = obj.getString("iapId");
		// currencyAmount and virtualCurrencyAmount arrive as strings, as SDKHelper.pay sends them,
		// and are parsed as doubles. A non-numeric string throws NumberFormatException, not
		// JSONException.
		double currencyAmount = Double.parseDouble(obj.getString("currencyAmount"));
		String currencyType = obj.getString("currencyType");
		double virtualCurrencyAmount = Double.parseDouble(obj.getString("virtualCurrencyAmount"));
		String paymentType = obj.getString("paymentType");
		System.out.println("onChargeRequest===="+obj.toString());
		TDGAVirtualCurrency.onChargeRequest(orderId, iapId, currencyAmount, currencyType, virtualCurrencyAmount, paymentType);
	}
	
	public static void onChargeSuccess(String jsonStr)throws JSONException{
		JSONObject obj = new JSONObject(jsonStr);
		String orderId = obj.getString("orderId");
		System.out.println("onChargeSuccess===="+obj.toString());
		// Only the orderId is needed to mark the charge started by onChargeRequest as successful.
		TDGAVirtualCurrency.onChargeSuccess(orderId);
	}
}
