package com.baidu.gamesdk;

/** Stand-in for Baidu's game SDK (sign-in and billing service), which no registry serves: an SDK answer. */
public interface IResponse<T> {

	void onResponse(int resultCode, String resultDesc, T extraData);
}
