package com.baidu.gamesdk;

import android.app.Activity;

/** Stand-in for Baidu's game SDK (sign-in and billing service), which no registry serves: the ad page, which shows nothing here. */
public class ActivityAdPage {

	public interface Listener {
		void onClose();
	}

	public ActivityAdPage(Activity activity, Listener listener) {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onStop() {
	}

	public void onDestroy() {
	}
}
