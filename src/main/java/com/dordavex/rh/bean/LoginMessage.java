/*
 * Holds one parsed login answer: the result and message, the user's uid and name, its tokens,
 * signatures and timestamp, a numeric user type, and the values money, laString, icon and nick.
 */
package com.dordavex.rh.bean;

public class LoginMessage {

	private boolean result;
	private String message;
	private String uid;
	private String userName;
	private String token;
	/**
	 * The tests expect an answer that has a Token but no SdkToken to make parseLogon throw
	 * JSONException instead of returning this bean.
	 */
	private String sdkToken;
	private String sign;
	private String verifySign;
	private String timestamp;
	private int userType;
	private String money;
	private String laString;
	private String icon;
	private String nick;

	public boolean isResult() {
		return result;
	}

	public void setResult(boolean result) {
		this.result = result;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * On both routes the tests expect this uid to be the value that ends up in WebApi.RH_UID after
	 * login.
	 */
	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setSdkToken(String sdkToken) {
		this.sdkToken = sdkToken;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public String getVerifySign() {
		return verifySign;
	}

	public void setVerifySign(String verifySign) {
		this.verifySign = verifySign;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public int getUserType() {
		return userType;
	}

	public void setUserType(int userType) {
		this.userType = userType;
	}

	public String getMoney() {
		return money;
	}

	public String getLaString() {
		return laString;
	}

	public String getIcon() {
		return icon;
	}

	public String getNick() {
		return nick;
	}
}
