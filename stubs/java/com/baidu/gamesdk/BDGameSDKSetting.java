package com.baidu.gamesdk;

/** Stand-in for Baidu's game SDK (sign-in and billing service), which no registry serves: the init settings. */
public class BDGameSDKSetting {

	public enum Domain {
		RELEASE
	}

	public enum Orientation {
		PORTRAIT, LANDSCAPE
	}

	int appId;
	String appKey;

	public void setAppID(int appId) {
		this.appId = appId;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public void setDomain(Domain domain) {
	}

	public void setOrientation(Orientation orientation) {
	}
}
