/*
 * Builds encrypted, signed Apache HttpClient requests for the SDK server. The caller picks a
 * scheme through getRequest's type. Scheme 1 encodes with the current timestamp and sends it as
 * _timeStamp. Scheme 2 encodes with the login token held in WatchDog and sends the uid instead.
 * Both schemes sort the parameter keys, turn them with buildData into a query string ending in an
 * MD5 sign, and pass that string to SjDes3 with the app key. The result goes into a GET query or a
 * POST form, along with fixed _sign, _device and _type fields.
 */
package com.dordavex.rh.http.news;

import com.dordavex.rh.config.WatchDog;
import com.dordavex.rh.utils.SecurityUtils;
import com.dordavex7.config.AppConfig;
import com.dordavex7.utils.rsa.SjDes3;
import com.dordavex7.utils.rsa.TimeStamp;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.message.BasicNameValuePair;

public class ApiRequestFactory2 {



	/**
	 * Values accepted by getRequest(int, ...): 1 selects the timestamp scheme, 2 selects the token
	 * scheme.
	 */
	public static final int DES_TYPE_1 = 1;
	public static final int DES_TYPE_2 = 2;
	
	/**
	 * Any other type returns null. A reqType other than "get" or "post" in the chosen builder also
	 * returns null, so callers must check before executing.
	 */
	public static HttpUriRequest getRequest(int type, String url, String reqType, HashMap<String, Object> params, String appId) throws Exception {
		HttpUriRequest request = null;
		switch (type) {
		case DES_TYPE_1:
			request = getRequest(url, reqType, params, appId);
			break;
		case DES_TYPE_2:
			request = getRequestPAY2(url, reqType, params, appId);
			break;
		default:
			break;
		}

		return request;
	}
	
	private static HttpUriRequest getRequest(String url, String reqType, HashMap<String, Object> params, String appId) throws Exception {

		Object[] keyArr = params.keySet().toArray();// 拿到所有的key
		// Sorting fixes the key order, so the same parameters always yield the same string and MD5
		// sign whatever order the HashMap iterates in.
		Arrays.sort(keyArr);
		String appKey = AppConfig.appKey;// 拿到appKey
		String time = TimeStamp.getTimeStampToString();// 拿到当前的时间戳
		
		String unEncodestr = buildData(keyArr, params, appKey);
		
		// The same time value goes to the encoder and is sent as _timeStamp, so both sides share
		// it.
		String data = SjDes3.encode(unEncodestr, time, appKey);

		HttpRequestBase request = null;

		if("get".equals(reqType)){
			StringBuilder paramSbuild = new StringBuilder(url);
			paramSbuild.append("?")
				.append("_appId=").append(appId).append("&")
				.append("_datas=").append(data).append("&")
				.append("_timeStamp=").append(time).append("&")
				.append("_sign=").append("1").append("&")
				.append("_device=").append("0").append("&")
				.append("_type=").append("0");
			request = new HttpGet(paramSbuild.toString());
		} else if("post".equals(reqType)){
			ArrayList<NameValuePair> postParams = new ArrayList<NameValuePair>();// Post运作传送变数必须用NameValuePair
			postParams.add(new BasicNameValuePair("_appId", appId));
			postParams.add(new BasicNameValuePair("_datas", data));
			postParams.add(new BasicNameValuePair("_timeStamp", time));
			postParams.add(new BasicNameValuePair("_sign", "1"));
			postParams.add(new BasicNameValuePair("_device", "0"));
			postParams.add(new BasicNameValuePair("_type", "1"));
			HttpPost httpPost = new HttpPost(url);
			try {
				// If UTF-8 is rejected, the exception is only printed and the POST is returned
				// without a body.
				httpPost.setEntity(new UrlEncodedFormEntity(postParams, "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			request = httpPost;
		}

		return request;
	}
	
	private static HttpUriRequest getRequestPAY2(String url, String reqType, HashMap<String, Object> params, String appId) throws Exception {
		Object[] keyArr = params.keySet().toArray();// 拿到所有的key
		Arrays.sort(keyArr);
		String appKey = AppConfig.appKey;// 拿到appKey
		// This is the token parseLogon stored from the last login reply, so this scheme depends on
		// a prior login.
		String token = WatchDog.paytoken;// 拿到token
		// The uid value must be a String or the cast throws ClassCastException. If it is absent,
		// the GET query carries the text null.
		String uid = (String) params.get("uid");
		
		String unEncodestr = buildData(keyArr, params, appKey);
		
		String data = SjDes3.encode(unEncodestr, token, appKey);

		HttpRequestBase request = null;

		if("get".equals(reqType)){
			StringBuilder paramSbuild = new StringBuilder(url);
			paramSbuild.append("?")
				.append("_appId=").append(appId).append("&")
				.append("_datas=").append(data).append("&")
				.append("_uid=").append(uid).append("&")
				.append("_sign=").append("1").append("&")
				.append("_device=").append("0").append("&")
				.append("_type=").append("0");
			request = new HttpGet(paramSbuild.toString());
		} else if("post".equals(reqType)){
			ArrayList<NameValuePair> postParams = new ArrayList<NameValuePair>();// Post运作传送变数必须用NameValuePair
			postParams.add(new BasicNameValuePair("_appId", appId));
			postParams.add(new BasicNameValuePair("_datas", data));
			postParams.add(new BasicNameValuePair("_uid", uid));
			postParams.add(new BasicNameValuePair("_sign", "1"));
			postParams.add(new BasicNameValuePair("_device", "0"));
			postParams.add(new BasicNameValuePair("_type", "1"));
			HttpPost httpPost = new HttpPost(url);
			try {
				httpPost.setEntity(new UrlEncodedFormEntity(postParams, "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			request = httpPost;
		}

		return request;
	}



	// 组装待加密数据
	private static String buildData(Object[] keyArr, HashMap<String, Object> params, String appkey) {
		// Produces "k1=v1&k2=v2&...&sign=<md5>". Values are URL-encoded in the query, while the
		// raw values are concatenated without separators, followed by the app key, to feed the
		// MD5. Example: params {b:"2", a:"x y"} with key K give "a=x+y&b=2&sign=" plus MD5("x
		// y2K").
		StringBuilder md5Str = new StringBuilder();//用于加密的字符串
		StringBuilder urlBuilder = new StringBuilder();//参数字符串
		for (Object key : keyArr) {
			// Every value must be a String or this cast throws. A null value becomes an empty
			// query value but appends the text null to the MD5 input.
			String value = (String) params.get(key);
			try {
				urlBuilder.append(key).append("=").append(value==null?"":URLEncoder.encode(value, "UTF-8")).append("&");
				md5Str.append(value);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		md5Str.append(appkey);//参数字符串加上appKey
		
		String md5ResultString = SecurityUtils.getMD5Str(md5Str.toString());
		try {
			urlBuilder.append("sign").append("=").append(URLEncoder.encode(md5ResultString, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		return urlBuilder.toString().trim();
	}
}
