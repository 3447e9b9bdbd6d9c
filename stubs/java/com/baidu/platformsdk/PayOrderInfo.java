package com.baidu.platformsdk;

/** Stand-in for Baidu's game SDK (sign-in and billing service), which no registry serves: an order to pay. */
public class PayOrderInfo {

	private String cooperatorOrderSerial;

	public String getCooperatorOrderSerial() {
		return cooperatorOrderSerial;
	}

	public void setCooperatorOrderSerial(String cooperatorOrderSerial) {
		this.cooperatorOrderSerial = cooperatorOrderSerial;
	}

	public void setProductName(String productName) {
	}

	public void setTotalPriceCent(long totalPriceCent) {
	}

	public void setRatio(int ratio) {
	}

	public void setExtInfo(String extInfo) {
	}
}
