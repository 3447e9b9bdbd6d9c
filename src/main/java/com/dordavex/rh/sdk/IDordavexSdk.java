/*
 * Declares the SDK operations a game calls: initialisation, two login variants, two payment
 * variants and exit. Each takes the Android Context, and every operation except exit also takes an
 * ApiRequestListener that receives the server reply.
 */
package com.dordavex.rh.sdk;

import android.content.Context;

import com.dordavex.rh.http.ApiRequestListener;

public interface IDordavexSdk {
	
	/**
	 * appId is an int here; the implementation turns it into text before sending it.
	 */
	public void init(Context context, int appId,
			String agentValue, String versionValue,ApiRequestListener insideListener);
	
	// 游戏环境登录
	public void login(Context context, int appId, String uid, String serviceId, String username,
			String token, String money, String lasttime, String icon, String nick, ApiRequestListener insideListener);
	// 游戏环境三方登录
		public void startLoginbd(Context context,String uidbd,String accessToken, int appId, String udid,
				String uidValue, String imeiId, String serviceId, String username,
				String token, String money, String lasttime, String icon, String nick, ApiRequestListener insideListener);
	// 查询订单交易
	public void pay(Context context, int appId,
			String uid,  String serverId, String extraInfo,
			String amount,  ApiRequestListener insideListener);
	// 查询百度订单交易
		public void paybd(Context context, int appId,
				String uid,  String serverId, String cpOrderId,
				ApiRequestListener insideListener);
	// 退出登录
	public void exit(Context context);
}
