/*
 * Passes each TKGame entry point a JSON string of the kind Lua sends, and checks the stub
 * analytics log for the matching TalkingData call and its values. A missing key, or a value of the
 * wrong type, must throw JSONException out of the method.
 */
package com.telderia.bgjs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.tendcloud.tenddata.TalkingDataGA;

import java.util.Arrays;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TKGameTest {
	@Test
	public void eachMethodReachesAnalytics() throws JSONException {
		TKGame.onEvent("{\"event\":\"open\",\"map\":{\"lv\":3}}");
		TKGame.onEvent("{\"event\":\"close\"}");
		// setLevel and setAccountName log under a1, the account set here, so setAccount must run
		// before them.
		TKGame.setAccount("{\"account\":\"a1\",\"area\":\"s2\"}");
		TKGame.setLevel("{\"level\":4}");
		TKGame.setAccountName("{\"accountName\":\"Ann\"}");
		TKGame.onReward("{\"amount\":5,\"origin\":\"quest\"}");
		TKGame.onPurchase("{\"item\":\"potion\",\"count\":2,\"price\":1.5}");
		TKGame.onUse("{\"item\":\"potion\",\"count\":1}");
		TKGame.onBegin("{\"stage\":\"1-1\"}");
		TKGame.onCompleted("{\"stage\":\"1-1\"}");
		TKGame.onFailed("{\"stage\":\"1-2\"}");
		TKGame.onChargeSuccess("{\"orderId\":\"o1\"}");
		// The map logs as {lv=3} from a JSON number, a missing map logs as an empty one, onFailed
		// adds a fixed cause, and amount 5 logs as 5.0.
		assertEquals(Arrays.asList("onEvent open {lv=3}", "onEvent close {}", "setAccount a1",
				"setGameServer a1 s2", "setLevel a1 4", "setAccountName a1 Ann", "onReward 5.0 quest",
				"onPurchase potion 2 1.5", "onUse potion 1", "onBegin 1-1", "onCompleted 1-1",
				"onFailed 1-2 失败", "onChargeSuccess o1"), Game.log(TalkingDataGA.TAG));
	}

	@Test
	public void missingOrWronglyTypedKeyThrows() {
		assertThrows(JSONException.class, () -> TKGame.onReward("{\"origin\":\"quest\"}"));
		// A string where an int is expected fails as well, not only a missing key.
		assertThrows(JSONException.class, () -> TKGame.onPurchase("{\"item\":\"potion\",\"count\":\"two\",\"price\":1}"));
	}
}
