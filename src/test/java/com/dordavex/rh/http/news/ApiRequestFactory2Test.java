/*
 * Builds requests with ApiRequestFactory2 for both encryption types, decodes them with
 * FusionServer's helpers, and checks the form fields and the signed, encrypted data inside them.
 */
package com.dordavex.rh.http.news;

import static org.junit.Assert.assertEquals;

import com.dordavex.rh.config.WatchDog;
import com.dordavex.rh.utils.SecurityUtils;
import com.dordavex7.config.AppConfig;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.util.EntityUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.FusionServer;

@RunWith(RobolectricTestRunner.class)
public class ApiRequestFactory2Test {

	/**
	 * Builds a POST to a dummy URL with app id "1001" and splits its form body into ordered
	 * name/value pairs.
	 */
	static Map<String, String> form(int type, HashMap<String, Object> params) throws Exception {
		HttpPost post = (HttpPost) ApiRequestFactory2.getRequest(type, "http://h/Api/Fusion/X", "post", params, "1001");
		return FusionServer.pairs(EntityUtils.toString(post.getEntity()));
	}

	@Test
	public void eachTypeSendsItsFormFieldsAndSortedSignedData() throws Exception {
		// The data is encrypted and signed with AppConfig.appKey, and type 2 also uses
		// WatchDog.paytoken, so both are set before any request is built.
		AppConfig.appKey = "game-app-key";
		WatchDog.paytoken = "pay-token";
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("uid", "u1");
		params.put("amount", "6");
		params.put("agent", "a b");

		Map<String, String> form = form(ApiRequestFactory2.DES_TYPE_1, params);
		// Type 1 sends these form fields in this order, and its _datas decrypts with the
		// _timeStamp value and the app key.
		assertEquals("[_appId, _datas, _timeStamp, _sign, _device, _type]", form.keySet().toString());
		assertEquals("1001", form.get("_appId"));
		Map<String, String> data = FusionServer.pairs(FusionServer.decrypt(form.get("_datas"), form.get("_timeStamp"), "game-app-key"));
		// Inside the data, parameters are sorted by name and sign comes last. Sign is the MD5 of
		// the values in that order followed by the app key. Here "a b", "6", "u1" and
		// "game-app-key" give MD5("a b6u1game-app-key").
		assertEquals("[agent, amount, uid, sign]", data.keySet().toString());
		assertEquals("a b", data.get("agent"));
		assertEquals(SecurityUtils.getMD5Str("a b6u1game-app-key"), data.get("sign"));

		form = form(ApiRequestFactory2.DES_TYPE_2, params);
		// Type 2 puts _uid, taken from the uid parameter, where _timeStamp was, and encrypts with
		// WatchDog.paytoken instead of a timestamp.
		assertEquals("[_appId, _datas, _uid, _sign, _device, _type]", form.keySet().toString());
		assertEquals("u1", form.get("_uid"));
		data = FusionServer.pairs(FusionServer.decrypt(form.get("_datas"), "pay-token", "game-app-key"));
		assertEquals("u1", data.get("uid"));
	}
}
