/*
 * Turns the server's init, login and pay JSON replies into message beans and, as a side effect,
 * copies chosen fields into static WatchDog fields that later requests read. Each parser reads the
 * top-level Result flag and only enters the Data object when it is true; a missing Result counts
 * as false. Malformed JSON, or a true Result without a Data object, throws JSONException to the
 * caller.
 */
package com.dordavex.rh.http;

import android.util.Log;

import com.dordavex.rh.bean.InitMessage;
import com.dordavex.rh.bean.LoginMessage;
import com.dordavex.rh.bean.PayMessage;
import com.dordavex.rh.config.WatchDog;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONParse {

	private static final String LOGTAG = "JSONParse";

	public static Object parseInitMsg(String json) throws JSONException {
		InitMessage msg = new InitMessage();
		JSONObject jsonObject = new JSONObject(json);
		boolean r = jsonObject.optBoolean("Result");
		msg.setResult(r);
		msg.setMessage(jsonObject.optString("Msg"));
		// Saved globally before the Result check, so every init reply overwrites these two fields.
		WatchDog.loginType = jsonObject.optString("Login");
		WatchDog.loginFalse = jsonObject.optString("Login_Msg");
		if (r) {
			JSONObject dataObj = jsonObject.getJSONObject("Data");
			msg.setIfOpenSelf(dataObj.optString("ifOpenSelf"));
			// getJSONObject throws when init is missing, so a successful reply must carry it.
			JSONObject initObj = dataObj.getJSONObject("init");
			msg.setUpdate(dataObj.optBoolean("update"));
			msg.setUrl(dataObj.optString("url"));
			msg.setType(dataObj.optString("type"));
			 msg.setInfo(dataObj.optString("info"));
			if (initObj != null) {
				msg.setAppid(initObj.optString("AppId"));
				msg.setAppkey(initObj.optString("AppKey"));
				
				// AppId is read again, this time as an int for WatchDog; a non-numeric AppId gives
				// 0 here.
				WatchDog.appId = initObj.optInt("AppId");
				WatchDog.appKey = initObj.optString("AppKey");
				WatchDog.isShowFloat = initObj.optString("isShowFloat");

			}
		}

		// the full response carries the AppKey, so only the result and message are logged
		Log.i("kk", "InitInfo=" + r + "||" + jsonObject.optString("Msg"));
		return msg;

	}

	public static Object parseLogon(String json) throws JSONException {
		LoginMessage loginMsg = new LoginMessage();
		JSONObject jsonObject = new JSONObject(json);
		boolean r = jsonObject.optBoolean("Result");
		loginMsg.setResult(r);
		loginMsg.setMessage(jsonObject.optString("Msg"));

		// Saved on every reply, successful or not; the type 2 scheme in ApiRequestFactory2 reads
		// it back as its token.
		WatchDog.paytoken = jsonObject.optString("Token");
		if (r) {
			JSONObject dataObj = jsonObject.getJSONObject("Data");
			loginMsg.setTimestamp(dataObj.optString("Timestamp"));
			loginMsg.setUid(dataObj.optString("Uid"));
			loginMsg.setUserName(dataObj.optString("Username"));
			loginMsg.setSign(dataObj.optString("sign"));
			loginMsg.setToken(dataObj.optString("Token"));
			// Unlike the optString calls around it, getString makes a successful login without
			// SdkToken throw.
			loginMsg.setSdkToken(dataObj.getString("SdkToken"));
			loginMsg.setVerifySign(dataObj.optString("sign"));
			loginMsg.setUserType(dataObj.optInt("UserType"));
		}
		return loginMsg;
	}

	public static Object parsePay(String json) throws JSONException {
		PayMessage pm = new PayMessage();
		JSONObject jsonObject = new JSONObject(json);
		boolean r = jsonObject.optBoolean("Result");
		// payType gets Result as text, for example "true", and is logged below.
		WatchDog.payType = jsonObject.optString("Result");
		pm.setResult(r);
		pm.setMessage(jsonObject.optString("Msg"));
		if (r) {
			JSONObject dataObj = jsonObject.getJSONObject("Data");
			pm.setIfOpenSelf(dataObj.getString("ifOpenSelf"));
			Log.i("kk", " json pay ifOpenSelf="+dataObj.getString("ifOpenSelf"));
			pm.setUid(dataObj.optString("Uid"));
			pm.setOrderid(dataObj.optString("orderid"));

		} else {
			// payFalse is written only on failure, so after a success the log line below still
			// prints the last failure message.
			WatchDog.payFalse = jsonObject.optString("Msg");
		}

		Log.i("kk", "pay_result=" + WatchDog.payType + "||pay_msg=" + WatchDog.payFalse);
		return pm;
	}

	public static Object parsePayInnerCallBack(String json) throws JSONException {
		PayMessage pm = new PayMessage();
		JSONObject jsonObject = new JSONObject(json);
		boolean r = jsonObject.optBoolean("Result");
		pm.setResult(r);
		return pm;

	}
}
