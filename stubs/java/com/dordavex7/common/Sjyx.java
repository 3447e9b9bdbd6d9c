package com.dordavex7.common;

import android.app.Activity;
import android.content.Context;

import com.dordavex7.pay.SjyxPaymentInfo;
import com.dordavex7.user.LoginInfo;

import java.util.UUID;

/**
 * Stand-in for the in-house login and pay SDK (com.dordavex7), which can't be had: init checks the
 * key, login signs in a made-up guest, and pay always answers unpaid.
 */
public class Sjyx {

	public static UserApiListenerInfo useapiListenerInfo;

	public static void sjInitInterface(Context context, int appId, String appKey, String agent, boolean landscape,
			InitListener listener) {
		if (appKey == null || appKey.equals("")) {
			listener.fail("appKey is empty");
		} else {
			listener.Success("success");
		}
	}

	public static void sjLogin(Activity activity, LoginInfo loginInfo, ApiListenerInfo listener) {
		String id = UUID.randomUUID().toString().replace("-", "");
		LoginMessageInfo info = new LoginMessageInfo();
		info.setResult("success");
		info.setUid(id.substring(0, 10));
		info.setUserName("guest" + id.substring(10, 16));
		info.setToken(id);
		listener.onSuccess(info);
	}

	public static void sjPayment(Activity activity, SjyxPaymentInfo payInfo, ApiListenerInfo listener) {
		listener.onSuccess("close");
	}
}
