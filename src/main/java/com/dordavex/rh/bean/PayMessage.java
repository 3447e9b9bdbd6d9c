/*
 * Holds one parsed pay answer: result, message, the route value, and the uid and order id the
 * payment belongs to.
 */
package com.dordavex.rh.bean;

public class PayMessage {

	private boolean result;
	private String message;
	private String ifOpenSelf;
	private String uid;
	/**
	 * The tests expect the order id sent in a pay request to come back here unchanged.
	 */
	private String orderid;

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

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getOrderid() {
		return orderid;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}
}
