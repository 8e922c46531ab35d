// Stand-in for the Baidu game SDK's callback type (the sign-in and billing SDK is not here).
package com.baidu.gamesdk;

public interface IResponse<T> {
	void onResponse(int resultCode, String resultDesc, T extraData);
}
