/*
 * Holds one parsed init answer from the fusion server: whether it succeeded, its message, the
 * route value, and the update prompt's flag, url, type and info.
 */
package com.dordavex.rh.bean;

public class InitMessage {

	private boolean result;
	private String message;
	/**
	 * Route code kept as a string; the tests send "1" for the in-house route and "63" for the
	 * Baidu route.
	 */
	private String ifOpenSelf;
	/**
	 * True when the server asks for an update; url, type and info then describe that prompt.
	 */
	private boolean update;
	private String url;
	/**
	 * Prompt type as a string; in the tests "0" gives a prompt that closes after its link is
	 * opened, and "1" one that stays up until its next button is pressed.
	 */
	private String type;
	private String info;
	private String appid;
	private String appkey;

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

	public String getIfOpenSelf() {
		return ifOpenSelf;
	}

	public void setIfOpenSelf(String ifOpenSelf) {
		this.ifOpenSelf = ifOpenSelf;
	}

	public boolean isUpdate() {
		return update;
	}

	public void setUpdate(boolean update) {
		this.update = update;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public void setAppkey(String appkey) {
		this.appkey = appkey;
	}
}
