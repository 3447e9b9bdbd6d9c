/*
 * Sends a form POST to the fusion server on a new thread and gives the parsed answer, or a failure
 * code, to an ApiRequestListener on that same thread. ApiRequestFactory2 builds the request, using
 * an encryption type that depends on the URL. The parser for the response is also chosen from the
 * URL path.
 */
package com.dordavex.rh.config;

import android.content.Context;

import com.dordavex.rh.http.ApiRequestListener;
import com.dordavex.rh.http.JSONParse;
import com.dordavex.rh.http.news.ApiRequestFactory2;

import java.net.ProxySelector;
import java.util.HashMap;

import org.apache.http.HttpResponse;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.ProxySelectorRoutePlanner;
import org.apache.http.util.EntityUtils;

public class WebApi {

	// 融合登录后的用户id，支付时使用
	public static String RH_UID = "";

	public static void startThreadRequest(String url, ApiRequestListener listener, HashMap<String, Object> map, Context context) {
		// A missing "appId" entry passes null; a value that is not a String makes the cast throw
		// ClassCastException on the caller's thread.
		startThreadRequest2(url, listener, map, context, (String) map.get("appId"));
	}

	public static void startThreadRequest2(final String url, final ApiRequestListener listener,
			final HashMap<String, Object> map, Context context, final String appId) {
		new Thread() {
			@Override
			public void run() {
				Object result;
				DefaultHttpClient client = new DefaultHttpClient();
				try {
					// Only URLs ending in /Pay_V2 use DES_TYPE_2; the factory test shows that type
					// sends _uid and encrypts with the pay token, while DES_TYPE_1 sends
					// _timeStamp.
					int type = url.endsWith("/Pay_V2") ? ApiRequestFactory2.DES_TYPE_2 : ApiRequestFactory2.DES_TYPE_1;
					// 跟随系统代理设置
					client.setRoutePlanner(new ProxySelectorRoutePlanner(
							client.getConnectionManager().getSchemeRegistry(), ProxySelector.getDefault()));
					HttpResponse response = client.execute(ApiRequestFactory2.getRequest(type, url, "post", map, appId));
					int status = response.getStatusLine().getStatusCode();
					// Any status other than 200 is passed on as that status and the body is not
					// read; the finally block still shuts the client down.
					if (status != 200) {
						listener.onFail(status);
						return;
					}
					result = parse(url, EntityUtils.toString(response.getEntity(), "UTF-8"));
				} catch (Exception e) {
					e.printStackTrace();
					// Errors while building the request, in network I/O and in parsing all reach
					// the listener as -1.
					listener.onFail(-1);
					return;
				} finally {
					client.getConnectionManager().shutdown();
				}
				// The listener runs on this worker thread after the connection manager has shut
				// down, so code that touches views must post back to the UI thread itself.
				listener.onSuccess(result);
			}
		}.start();
	}

	/**
	 * Checks the URL in a fixed order, so a URL containing both /Init and /Login is parsed as
	 * init. A URL matching none of the three is parsed as a pay answer.
	 */
	private static Object parse(String url, String body) throws Exception {
		if (url.contains("/Init")) {
			return JSONParse.parseInitMsg(body);
		} else if (url.contains("/Login")) {
			return JSONParse.parseLogon(body);
		} else if (url.contains("/Platform_pay")) {
			return JSONParse.parsePayInnerCallBack(body);
		}
		return JSONParse.parsePay(body);
	}
}
