package com.dordavex7.config;

import android.content.Context;

/** Stand-in for the in-house login and pay SDK (com.dordavex7), which can't be had: the game's app id and key. */
public class AppConfig {

	public static int appId;
	public static String appKey;

	public static int resourceId(Context context, String name, String type) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
