/*
 * Feeds fixed JSON answers straight to JSONParse and checks two things: the returned beans, and
 * the values the parser writes into WatchDog's static fields.
 */
package com.dordavex.rh.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dordavex.rh.bean.InitMessage;
import com.dordavex.rh.bean.PayMessage;
import com.dordavex.rh.config.WatchDog;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JSONParseTest {

	@Test
	public void initAnswerSetsTheRouteAndTheBaiduSettings() throws Exception {
		// The top-level Login and Login_Msg go to WatchDog.loginType and loginFalse, and
		// Data.init's AppId, AppKey and isShowFloat go to WatchDog as well. Data's fields fill the
		// returned InitMessage.
		InitMessage msg = (InitMessage) JSONParse.parseInitMsg("{\"Result\":true,\"Login\":\"false\",\"Login_Msg\":\"停服\","
				+ "\"Data\":{\"ifOpenSelf\":\"63\",\"update\":true,\"type\":\"0\",\"url\":\"http://u\",\"info\":\"新版\","
				+ "\"init\":{\"AppId\":8001,\"AppKey\":\"bk\",\"isShowFloat\":\"close\"}}}");
		assertTrue(msg.isUpdate());
		assertEquals("63", msg.getIfOpenSelf());
		assertEquals("false", WatchDog.loginType);
		assertEquals("停服", WatchDog.loginFalse);
		assertEquals(8001, WatchDog.appId);
		assertEquals("bk", WatchDog.appKey);
		assertEquals("close", WatchDog.isShowFloat);
	}

	/**
	 * The answer carries a Token and a Uid but no SdkToken; parsing it must throw.
	 */
	@Test(expected = JSONException.class)
	public void loginAnswerWithoutSdkTokenThrows() throws Exception {
		JSONParse.parseLogon("{\"Result\":true,\"Token\":\"t\",\"Data\":{\"Uid\":\"u1\"}}");
	}

	@Test
	public void refusedPayKeepsItsMessage() throws Exception {
		// A refused pay answer sets WatchDog.payType to the string "false" and copies Msg into
		// WatchDog.payFalse.
		PayMessage pm = (PayMessage) JSONParse.parsePay("{\"Result\":false,\"Msg\":\"充值维护中\"}");
		assertFalse(pm.isResult());
		assertEquals("false", WatchDog.payType);
		assertEquals("充值维护中", WatchDog.payFalse);
	}
}
