package com.adobe.fre;

import android.app.Activity;

import java.util.Map;

/** Stand-in for Adobe AIR's Java extension API, which no registry serves: an extension context; the AIR host attaches its Activity with setActivity. */
public abstract class FREContext {

	private Activity activity;

	public abstract Map<String, FREFunction> getFunctions();

	public Activity getActivity() {
		return activity;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}
}
