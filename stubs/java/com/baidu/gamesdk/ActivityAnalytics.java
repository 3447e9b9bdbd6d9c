package com.baidu.gamesdk;

import android.app.Activity;

/** Stand-in for Baidu's game SDK (sign-in and billing service), which no registry serves: analytics, which record nothing here. */
public class ActivityAnalytics {

	public ActivityAnalytics(Activity activity) {
	}

	public void onResume() {
	}

	public void onPause() {
	}
}
