package com.dordavex.rh.config;

/**
 * Shared state of the fusion SDK: what the fusion server answered at init, login and pay.
 */
public class WatchDog {
	/**
	 * The strings start as "" rather than null, and the tests reset every field because they
	 * outlive any one request.
	 */
	public static String loginType = "";
	public static String loginFalse = "";
	public static String appKey = "";
	public static String isShowFloat = "";
	public static String paytoken = "";
	public static String payType = "";
	public static String payFalse = "";
	public static String ifOpenSelf = "";
	/**
	 * The Baidu app id taken from the init answer's Data.init.AppId. It is 0 until init succeeds.
	 */
	public static int appId;
	public static boolean ifInitEd;
	public static boolean initRes;
}
