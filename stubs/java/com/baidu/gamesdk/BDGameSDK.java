package com.baidu.gamesdk;

import android.app.Activity;
import android.content.Context;

import com.baidu.platformsdk.PayOrderInfo;

import java.util.UUID;

/**
 * Stand-in for Baidu's game SDK (sign-in and billing service), which no registry serves: init
 * checks the app id and key, login signs in a made-up account and pay answers unpaid (-31) unless a
 * test set another result code first, and the float window's listeners are kept for a test to call.
 */
public class BDGameSDK {

	public static IResponse<Void> changeAccountListener;
	public static IResponse<Void> sessionInvalidListener;
	private static boolean logined;
	private static String uid;
	private static String accessToken;
	private static boolean floatViewShown;
	private static int nextPayResult = -31;
	private static int nextLoginResult;

	public static void init(Activity activity, BDGameSDKSetting setting, IResponse<Void> response) {
		if (setting.appId != 0 && setting.appKey != null && !setting.appKey.equals("")) {
			response.onResponse(0, "init success", null);
		} else {
			response.onResponse(-10, "app id or key missing", null);
		}
	}

	public static void login(IResponse<Void> response) {
		uid = String.valueOf(100000 + (int) (Math.random() * 900000));
		accessToken = UUID.randomUUID().toString();
		int resultCode = nextLoginResult;
		nextLoginResult = 0;
		logined = resultCode == 0;
		response.onResponse(resultCode, resultCode == 0 ? "login success" : "login not done", null);
	}

	public static boolean isLogined() {
		return logined;
	}

	public static String getLoginUid() {
		return uid;
	}

	public static String getLoginAccessToken() {
		return accessToken;
	}

	public static void showFloatView(Activity activity) {
		floatViewShown = true;
	}

	public static void closeFloatView(Activity activity) {
		floatViewShown = false;
	}

	public static boolean isFloatViewShown() {
		return floatViewShown;
	}

	/** Only a test's own call sets the result code of the next login. */
	public static void setNextLoginResult(int resultCode) {
		nextLoginResult = resultCode;
	}

	/** Only a test's own call sets the result code of the next payment. */
	public static void setNextPayResult(int resultCode) {
		nextPayResult = resultCode;
	}

	public static void pay(PayOrderInfo payOrderInfo, String notifyUrl, IResponse<PayOrderInfo> response) {
		int resultCode = nextPayResult;
		nextPayResult = -31;
		response.onResponse(resultCode, resultCode == 0 ? "paid" : "unpaid", payOrderInfo);
	}

	public static void setSuspendWindowChangeAccountListener(IResponse<Void> listener) {
		changeAccountListener = listener;
	}

	public static void setSessionInvalidListener(IResponse<Void> listener) {
		sessionInvalidListener = listener;
	}

	public static void gameExit(Context context, OnGameExitListener listener) {
		listener.onGameExit();
	}

	public static void getAnnouncementInfo(Activity activity) {
	}

	public static void onResume(Activity activity) {
	}

	public static void onPause(Activity activity) {
	}
}
